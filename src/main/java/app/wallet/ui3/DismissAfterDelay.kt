/*
 * Runs FetchSecureValueCoroutine for message on Dispatchers.IO, hides the view and clears text. A
 * true result then calls onDismiss, while false sets loading for 1.5 seconds.
 */
package app.wallet.ui3

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import w0.U_2

class DismissAfterDelay (
    val onDismiss: () -> Unit,
    val message: String,
    val isVisible: U_2<Boolean>,
    val text: U_2<String>,
    val loading: U_2<Boolean>
    ){

    suspend fun dismissAfterDelay() {
        // The cast throws if the coroutine returns anything other than a Boolean.
        val result = withContext(Dispatchers.IO, FetchSecureValueCoroutine(message, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Any?) as Boolean
        isVisible.value = false

        if (result) {
            text.value = ""
            onDismiss()
        } else {
            text.value = ""
            loading.value = true
            delay(1500)
            loading.value = false
        }
    }


}
