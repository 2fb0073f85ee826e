/*
 * Handles a submitted PIN. It checks the PIN off the main thread, clears loading, and then either
 * unlocks the session or reacts to the mismatch. On a mismatch with wiping enabled and no attempts
 * left, it deletes every wallet, reloads tonConnectManager and resets the PIN if no wallets
 * remain. Otherwise it shows "Wrong PIN" for 1.5 seconds and refreshes the lockout countdown and
 * flag.
 */
package X2

import app.ui.actions.AppViewModel
import Z0.WalletUiUtils
import android.content.Context
import android.view.View
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import app.briveno.wallet.core.security.PinManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

class PinVerifyCoroutine(
    private val view: View,
    private val walletSession: AppViewModel,
    private val alternate: Boolean,
    private val context: Context,
    private val pin: String,
    private val loading: MutableState<Boolean>,
    private val errorText: MutableState<String>,
    private val showingError: MutableState<Boolean>,
    private val errorMessage: MutableState<String>,
    private val lockoutTimer: MutableLongState,
    private val lockedOut: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The Boolean returned by the AutoLockSettings block, run on Dispatchers.Default, decides
        // which branch follows.
        val matched = withContext(Dispatchers.Default, AutoLockSettings(context, pin))
        loading.value = false
        if (matched) {
            errorText.value = ""
            WalletUiUtils.performClickHaptic(view)
            walletSession.unlock()
            return
        }
        errorText.value = ""
        WalletUiUtils.performSelectHaptic(view)
        // With wiping enabled, too many attempts remove all wallets
        val shouldClear = walletSession.repository.wipeAfterFailedAttempts.first() && PinManager.getRemainingAttempts() <= 0
        // Example: with wiping on and getRemainingAttempts() at 0, the wallets are deleted. With
        // wiping off there is no deletion, whatever the count.
        if (shouldClear) {
            walletSession.walletService.deleteAllWallets(walletSession.repository)
            walletSession.tonConnectManager.reload()
            walletSession.resetPinIfNoWallets()
        } else {
            showingError.value = true
            errorMessage.value = if (alternate) "Неверный PIN" else "Wrong PIN"
            lockoutTimer.longValue = PinManager.getLockoutSeconds()
            lockedOut.value = lockoutTimer.longValue > 0L
            // If the scope is cancelled during this delay, the next line never runs and
            // showingError stays true.
            delay(1_500L)
            showingError.value = false
        }
    }
}
