/*
 * Waits 1,500 ms, suspending rather than blocking the launching scope. It then sets the shared
 * mismatch state to false, so anything reading it hides the message.
 */
package app.onboarding

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

/** Hides the PIN mismatch message after 1.5 s. */
class PinResetCoroutine(
    private val mismatch: w0.U_2<Any?>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(1_500L)
        mismatch.value = false
    }
}
