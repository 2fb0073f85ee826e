package app.wallet.ui3

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import w0.i

/**
 * Checks [text] in the background, clears the input and either advances [step]
 * or shows the error flag for 1.5 seconds.
 */
class ValidationTask(
    private val text: String,
    private val checking: w0.U_2<Boolean>,
    private val input: w0.U_2<String>,
    private val step: w0.Y_2,
    private val showError: w0.U_2<Boolean>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val valid = withContext(Dispatchers.Default, ValidationCheck(text))
        // The checking flag clears only after the check returns, and the input is cleared on both
        // outcomes.
        checking.value = false
        if (valid) {
            input.value = ""
            step.i(1)
        } else {
            input.value = ""
            showError.value = true
            // The error flag stays set for 1500 ms; if the coroutine is cancelled during the
            // delay, it stays true.
            delay(1500L)
            showError.value = false
        }
    }
}
