/*
 * Rejects a parallelism below one with an IllegalArgumentException naming the value given.
 */
package N4

/** kotlinx.coroutines.internal.LimitedDispatcherKt. */
object a_2 {
    /** checkParallelism. */
    @JvmStatic
    fun b(parallelism: Int) {
        require(parallelism >= 1) { "Expected positive parallelism level, but got $parallelism" }
    }
}
