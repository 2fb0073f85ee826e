/*
 * Opens an unlock prompt through o0.v, passing the host activity, localized texts and an
 * UnlockPromptCallback of kind 1. It does so only when biometrics are enabled and neither
 * inProgress nor lockedState is set.
 */
package X2

import app.ui.actions.AppViewModel
import Z4.WalletUtils
import android.content.Context
import androidx.compose.runtime.MutableState
import com.google.crypto.tink.shaded.protobuf.o0
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

class UnlockDialogCoroutine(
    private val walletSession: AppViewModel,
    private val context: Context,
    private val alternate: Boolean,
    private val inProgress: MutableState<Boolean>,
    private val lockedState: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!walletSession.repository.biometricEnabled.first() || inProgress.value || lockedState.value) return
        // The flag is set before the activity lookup. If no activity is found, it stays true and
        // every later call returns early.
        inProgress.value = true
        val activity = WalletUtils.findActivity(context) ?: return
        o0.v(
            activity,
            "Saltix",
            if (alternate) "Разблокируйте кошелёк" else "Unlock your wallet",
            if (alternate) "Использовать PIN" else "Use PIN",
            UnlockPromptCallback(walletSession, 1),
        )
    }
}
