/*
 * Handles one input for either a PIN screen or wallet creation, chosen by which constructor built
 * the object. In PIN mode, characters collect in pinState up to six. The first six are kept in
 * extra, and the second six go to target if they match; a mismatch resets both and sets payload.
 * In wallet mode, each received String is wrapped in an AddWalletCoroutine together with the
 * stored blockchain, name, view model and both states, and handed with scope to I4.A_2.t.
 */
package app.onboarding

import app.briveno.wallet.core.models.Blockchain
import app.ui.actions.AppViewModel
import app.wallet.ui4.AddWalletCoroutine

class PinEntryLambda : (Any?) -> Unit {

    /**
     * 1 from the wallet constructor, 0 from the PIN one; target, extra and payload hold different
     * types in each and invoke casts to match.
     */
    val branch: Int
    val scope: N4.e_2
    val pinState: w0.U_2<Any?>
    val flagState: w0.U_2<Any?>
    val target: Any?
    val extra: Any?
    val payload: Any?

    constructor(scope: N4.e_2, blockchain: Blockchain, name: String, viewModel: AppViewModel,
                pinState: w0.U_2<Any?>, flagState: w0.U_2<Any?>) {
        branch = 1
        this.scope = scope
        target = blockchain
        extra = name
        payload = viewModel
        this.pinState = pinState
        this.flagState = flagState
    }

    constructor(target: (Any?) -> Unit, scope: N4.e_2,
                pinState: w0.U_2<Any?>, flagState: w0.U_2<Any?>,
                extra: w0.U_2<Any?>, payload: w0.U_2<Any?>) {
        branch = 0
        this.target = target
        this.scope = scope
        this.pinState = pinState
        this.flagState = flagState
        this.extra = extra
        this.payload = payload
    }

    override fun invoke(value: Any?) {
        when (branch) {
            0 -> {
                // Six digits are entered, then entered again to confirm.
                val ch = value as Char
                val pin = pinState
                // Characters beyond six are dropped; a match leaves pin at six, so later input
                // does nothing while it stays there.
                if ((pin.value as String).length < 6) {
                    pin.value = (pin.value as String) + ch
                    if ((pin.value as String).length == 6) {
                        val entered = pin.value as String
                        val flag = flagState
                        val booleanValue = flag.value as Boolean
                        val first = extra as w0.U_2<Any?>
                        // First entry: e.g. 123456 is copied into extra, pin restarts empty and
                        // flagState turns true, so the next six are compared against it.
                        if (!booleanValue) {
                            first.value = entered
                            pin.value = ""
                            flag.value = true
                        } else if (entered == first.value as String?) {
                            (target as (String) -> Unit).invoke(entered)
                        } else {
                            // Mismatch, e.g. 123456 then 123457: PinResetCoroutine receives the
                            // same payload holder that was just set to true.
                            pin.value = ""
                            first.value = ""
                            flag.value = false
                            val mismatch = payload as w0.U_2<Any?>
                            mismatch.value = true
                            I4.A_2.t(scope, null, null, PinResetCoroutine(mismatch, null), 3)
                        }
                    }
                }
            }
            else -> {
                I4.A_2.t(scope, null, null,
                    AddWalletCoroutine(value as String,
                        target as Blockchain,
                        extra as String,
                        payload as AppViewModel,
                        pinState,
                        flagState,
                        null),
                    3
                )
            }
        }
    }
}
