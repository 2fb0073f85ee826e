/*
 * Runs the send request on the IO dispatcher, then clears tab and out2 and calls onDone. On any
 * Exception it writes a message into unlockButton2. Whatever the outcome, it ends by passing
 * unlockError2 and false to CoroutineLock.setLock.
 */
package app.wallet.ui4

import androidx.compose.runtime.MutableState
import app.ui.actions.AppViewModel
import app.wallet.hd.CoroutineLock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun sendBitcoinCoroutine(
    onDone: () -> Unit,
    russian: Boolean,
    vm: AppViewModel,
    toAddress: String,
    amountText: String,
    tab: MutableState<String>,
    busy: MutableState<Boolean>,
    out2: MutableState<String>,
    unlockButton2: MutableState<String>,
    unlockError2: MutableState<Boolean>
) {
    try {
        withContext(Dispatchers.IO) {
            sendBitcoinRequest(vm, toAddress, amountText, tab, busy, russian)
        }
        tab.value = ""
        out2.value = ""
        onDone()
    } catch (e: Exception) {
        val msg = e.message
        // A null exception message falls back to a Russian or English word, chosen by the russian
        // flag.
        unlockButton2.value = msg ?: if (russian) "Ошибка" else "Error"
    } finally {
        CoroutineLock.setLock(unlockError2, false)
    }
}
