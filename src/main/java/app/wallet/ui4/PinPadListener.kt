/*
 * Implements a single function type whose behavior depends on kind: kinds 0 to 2 handle the result
 * of an approval prompt, and kind 3 handles a PIN pad key press. The two constructors store
 * different objects in the same untyped fields, so each branch casts them back to the type its
 * constructor put there. A wrong kind for the chosen constructor therefore fails with a
 * ClassCastException at call time.
 */
package app.wallet.ui4

import android.view.View
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.briveno.wallet.core.models.WalletEntity
import app.briveno.wallet.core.tonconnect.DAppManifest
import app.briveno.wallet.core.tonconnect.TonConnectQrData
import Z0.WalletUiUtils
import app.onboarding.PinResetCoroutine
import app.ui.actions.AppViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Callback shared by the approval prompts ([kind] 0 to 2) and the PIN pad keys ([kind] 3). */
@Suppress("UNCHECKED_CAST")
class PinPadListener : (Any?) -> Any? {

    /**
     * Selects the branch in invoke; the first constructor takes it from the caller, and the second
     * fixes it at 3.
     */
    private val kind: Int
    private val view: Any
    private val pinInput: MutableState<Any?>
    private val wallet: Any
    private val scope: Any
    private val extra: Any
    private val errorFlag: MutableState<Any?>
    private val confirmPhase: MutableState<Any?>
    private val firstPin: MutableState<Any?>

    /**
     * Approval constructor: view holds the coroutine scope, scope holds the view model and extra
     * holds the manifest URL; pinInput carries the loading state, and errorFlag, confirmPhase and
     * firstPin carry the QR data, manifest and connected states, as the invoke casts show.
     */
    constructor(
        scope: CoroutineScope,
        pinInput: MutableState<*>,
        wallet: WalletEntity,
        viewModel: AppViewModel,
        manifestUrl: String,
        errorFlag: MutableState<*>,
        confirmPhase: MutableState<*>,
        firstPin: MutableState<*>,
        kind: Int
    ) {
        this.kind = kind
        this.view = scope
        this.pinInput = pinInput as MutableState<Any?>
        this.wallet = wallet
        this.scope = viewModel
        this.extra = manifestUrl
        this.errorFlag = errorFlag as MutableState<Any?>
        this.confirmPhase = confirmPhase as MutableState<Any?>
        this.firstPin = firstPin as MutableState<Any?>
    }

    /**
     * PIN pad constructor: onPinConfirmed is kept in wallet, and the attempt counter in extra.
     */
    constructor(
        view: View,
        onPinConfirmed: (String) -> Unit,
        scope: CoroutineScope,
        pinInput: MutableState<String>,
        errorFlag: MutableState<Boolean>,
        confirmPhase: MutableState<Boolean>,
        firstPin: MutableState<String>,
        attempts: MutableIntState
    ) {
        this.kind = 3
        this.view = view
        this.wallet = onPinConfirmed
        this.scope = scope
        this.pinInput = pinInput as MutableState<Any?>
        this.errorFlag = errorFlag as MutableState<Any?>
        this.confirmPhase = confirmPhase as MutableState<Any?>
        this.firstPin = firstPin as MutableState<Any?>
        this.extra = attempts
    }

    override fun invoke(v: Any?): Any? {
        return when ((kind)) {
            0 -> {
                // A null result means the prompt was dismissed, so only the loading state is
                // reset; a non-null string is the entered secret.
                val password = v as String?
                if (password == null) {
                    pinInput.value = false
                } else {
                    val entity = wallet as WalletEntity
                    val manifestUrl = extra as String
                    val viewModel = scope as AppViewModel
                    (view as CoroutineScope).launch {
                        approveTonConnectCoroutine(
                            entity,
                            viewModel,
                            manifestUrl,
                            password,
                            errorFlag as MutableState<TonConnectQrData?>,
                            confirmPhase as MutableState<DAppManifest?>,
                            pinInput as MutableState<Boolean>,
                            firstPin as MutableState<Boolean>
                        )
                    }
                }
                Unit
            }

            // Same flow as kind 0, with the work delegated to ApproveConnectionCoroutine.
            1 -> {
                val password = v as String?
                if (password == null) {
                    pinInput.value = false
                } else {
                    (view as CoroutineScope).launch(
                        block = ApproveConnectionCoroutine(
                            scope as AppViewModel,
                            wallet as WalletEntity,
                            password,
                            extra as String,
                            errorFlag as MutableState<TonConnectQrData?>,
                            confirmPhase as MutableState<DAppManifest?>,
                            pinInput as MutableState<Boolean>,
                            firstPin as MutableState<Boolean>
                        )
                    )
                }
                Unit
            }

            2 -> {
                // Kind 2 receives raw private key bytes instead of a secret string; null again
                // means dismissal.
                val privateKey = v as ByteArray?
                if (privateKey == null) {
                    pinInput.value = false
                } else {
                    (view as CoroutineScope).launch(
                        block = ApproveConnectionWithKeyCoroutine(
                            wallet as WalletEntity,
                            privateKey,
                            scope as AppViewModel,
                            extra as String,
                            errorFlag as MutableState<TonConnectQrData?>,
                            confirmPhase as MutableState<DAppManifest?>,
                            pinInput as MutableState<Boolean>,
                            firstPin as MutableState<Boolean>,
                        )
                    )
                }
                Unit
            }

            else -> {
                // v is one digit. Input is capped at 6 characters, so a key press on a full PIN
                // does nothing.
                val digit = v as String
                val input = pinInput
                if ((input.value as String).length < 6) {
                    val pinView = view as View
                    WalletUiUtils.performSoftHaptic(pinView)
                    // Each new digit clears errorFlag, so a shown error disappears as soon as
                    // typing resumes.
                    input.value = (input.value as String) + digit
                    errorFlag.value = false

                    // At the sixth digit the phase decides: a first entry of 123456 is stored and
                    // the pad clears for confirmation; a second 123456 calls onPinConfirmed, while
                    // 123457 resets both entries.
                    if ((input.value as String).length == 6) {
                        val pin = input.value as String
                        val isConfirming = confirmPhase.value as Boolean
                        if (!isConfirming) {
                            // First entry: remember it and ask for the PIN again
                            firstPin.value = pin
                            input.value = ""
                            confirmPhase.value = true
                        } else if (pin == firstPin.value as String) {
                            // Input stays at six digits after a match, so later key presses are
                            // ignored by the length check.
                            WalletUiUtils.performClickHaptic(pinView)
                            (wallet as (String) -> Unit).invoke(pin)
                        } else {
                            // Entries differ: start over and flag the error
                            WalletUiUtils.performSelectHaptic(pinView)
                            input.value = ""
                            firstPin.value = ""
                            confirmPhase.value = false
                            errorFlag.value = true
                            // Each mismatch increments the attempt counter and launches
                            // PinResetCoroutine with errorFlag in the stored scope.
                            val attempts = extra as MutableIntState
                            attempts.intValue = attempts.intValue + 1
                            (scope as CoroutineScope).launch(
                                block = PinResetCoroutine(errorFlag, null)
                            )
                        }
                    }
                }
                Unit
            }
        }
    }
}
