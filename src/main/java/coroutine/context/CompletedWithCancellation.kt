/*
 * Pairs a result with the handler to run if cancellation follows.
 */
package coroutine.context

internal data class CompletedWithCancellation(
    @JvmField public val result: Any?,
    @JvmField public val onCancellation: (cause: Throwable) -> Unit
)
