/*
 * Packs three click handlers into one () -> Unit, chosen by a private kind that each public
 * constructor fixes. The callback and target values are stored as Any and cast back in invoke, so
 * each kind works only with the types its constructor accepts.
 */
package X2

import app.ui.actions.AppViewModel
import Z0.WalletUiUtils
import Z4.WalletUtils
import android.content.Context
import android.view.View
import com.google.crypto.tink.shaded.protobuf.o0

class UnlockPromptAction private constructor(
    private val kind: Int,
    private val alternate: Boolean,
    private val callback: Any,
    private val target: Any?,
) : () -> Unit {
    /** Shows the biometric unlock prompt. */
    constructor(context: Context, alternate: Boolean, viewModel: AppViewModel) : this(0, alternate, viewModel, context)

    /** Runs [fallback] when [alternate] is set, otherwise completes onboarding. */
    constructor(alternate: Boolean, fallback: (() -> Unit)?, biometricCallback: AppViewModel) : this(1, alternate, biometricCallback, fallback)

    /** Gives haptic feedback on [view] and passes the inverted flag to [callback]. */
    constructor(view: View, callback: (Boolean) -> Unit, alternate: Boolean) : this(2, alternate, callback, view)

    override fun invoke() {
        when (kind) {
            0 -> {
                // Kind 0 returns quietly when no activity is found. Unlike UnlockDialogCoroutine,
                // it checks no flags first and passes UnlockPromptCallback kind 0.
                val activity = WalletUtils.findActivity(target as Context) ?: return
                o0.v(
                    activity,
                    "Saltix",
                    if (alternate) "Разблокируйте кошелёк" else "Unlock your wallet",
                    if (alternate) "Использовать PIN" else "Use PIN",
                    UnlockPromptCallback(callback as AppViewModel, 0),
                )
            }

            // With alternate set and a null fallback, the click does nothing.
            1 -> if (alternate) (target as (() -> Unit)?)?.invoke() else (callback as AppViewModel).completeOnboarding()
            else -> {
                // Here alternate acts as the current toggle value, so a handler built with false
                // reports true and one built with true reports false.
                WalletUiUtils.performVibration(target as View, 0.6f, true, 0, 0)
                (callback as (Boolean) -> Unit).invoke(!alternate)
            }
        }
    }
}
