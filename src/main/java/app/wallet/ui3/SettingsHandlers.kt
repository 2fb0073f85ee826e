package app.wallet.ui3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import app.wallet.query.RefreshInterval
import app.wallet.query.WalletRepository
import kotlinx.coroutines.CoroutineScope
import theme.accentColor
import Z0.WalletUiUtils

// The settings savers under the names that ChainSelectionCallback calls them by, each run in the
// coroutine that the callback launches.

suspend fun CoroutineScope.collectEvents(repository: WalletRepository, enabled: Boolean) =
    CollectEventsLambda(repository, enabled).invoke(this)

suspend fun CoroutineScope.persistLockEnabled(repository: WalletRepository, enabled: Boolean) =
    PersistLockEnabled(repository, enabled).invoke(this)

suspend fun CoroutineScope.persistFlag(repository: WalletRepository, enabled: Boolean) =
    PersistFlag(repository, enabled).invoke(this)

suspend fun CoroutineScope.applyLockMode(repository: WalletRepository, interval: RefreshInterval) =
    ApplyLockMode(repository, interval).invoke(this)

suspend fun refreshAccounts(repository: WalletRepository, enabled: Boolean) = RefreshAccountsSuspend(repository, enabled)

suspend fun refreshTokens(repository: WalletRepository, enabled: Boolean) = RefreshTokensSuspend(repository, enabled)

/** The job that turns the app lock on (LockModeHandler kind 0). */
internal typealias TransferCoroutine = EnableLockLambda

/** The settings switch, handing the new value to a settings handler ((Any?) -> Any?). */
@Composable
fun WalletUiUtils.ToggleSwitch(checked: Boolean, onCheckedChange: (Any?) -> Any?, color: Color = accentColor()) =
    this.ToggleSwitch(checked, { value: Boolean -> onCheckedChange(value); Unit }, color = color)

/**
 * A click on [state]: kind 12 (the Keystone biometric offer done) goes on to the instructions; the
 * others are back and close buttons: a Keystone stage goes back to the first, a flag closes, a
 * value clears.
 */
class ChangePinCallback(private val state: MutableState<*>, private val kind: Int) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        val holder = state as MutableState<Any?>
        holder.value = when {
            holder.value is app.wallet.ui4.ScanMode -> if (kind == 12) app.wallet.ui4.ScanMode.INTRO else app.wallet.ui4.ScanMode.entries.first()
            holder.value is Boolean -> false
            else -> null
        }
        return Unit
    }
}

/** A click that flips [state] (kind 8: the notifications' "Configure" content opens or closes). */
class StateActionLambda(private val state: MutableState<Any?>, val kind: Int) : y4.a_2 {
    override fun a(): Any? {
        state.value = !(state.value as Boolean)
        return Unit
    }
}
