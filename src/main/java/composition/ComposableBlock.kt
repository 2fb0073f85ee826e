package composition

/**
 * androidx.compose.runtime.internal.ComposableLambdaImpl under the half name that the compiled
 * singleton holders build it by (key, block, tracked): E0.c_2 does the work.
 */
class ComposableBlock(key: Int, block: Any, tracked: Boolean) : Function2<Any?, Any?, Any?> by E0.c_2(key, block, tracked)
