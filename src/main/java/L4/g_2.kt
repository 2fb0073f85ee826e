package L4

/** kotlinx.coroutines.flow.Flow. */
typealias g_2<T> = kotlinx.coroutines.flow.Flow<T>
