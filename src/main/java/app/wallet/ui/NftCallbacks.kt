package app.wallet.ui

import androidx.compose.runtime.MutableState
import functions.Callback

// The ends of the NFT link and renew flows: each gets the job's message and updates the sheet.

/**
 * A failed or refused step (kinds 0 to 2): the busy flag drops and [error] shows the message.
 * Kind 3, a secret read after authentication: [error] holds it and [busy] opens its sheet; a
 * refused authentication (null) shows nothing.
 */
class ValueSetter(private val busy: MutableState<Boolean>, private val error: MutableState<String?>, val kind: Int) : Callback {
    override fun invoke(message: Any?): Any? {
        if (kind == 3) {
            if (message != null) {
                error.value = message as String
                busy.value = true
            }
            return Unit
        }
        busy.value = false
        error.value = message as String?
        return Unit
    }
}

/**
 * A finished step: the busy flag drops and [message] shows the result. Kind 0 (a renewal) sets
 * [result], the domain's expiry, a year from now; kind 1 (an unlink) clears [result], the linked
 * wallet. Kind 2 is an address field's edit: [busy] takes the text, then [result] its chain and
 * [message] clears (app.wallet.util.onAddressChanged), as the field's paste does.
 */
@Suppress("UNCHECKED_CAST")
class AmountInputHandler(
    private val busy: MutableState<*>,
    private val result: MutableState<*>,
    private val message: MutableState<*>,
    val kind: Int,
) : Callback {
    override fun invoke(text: Any?): Any? {
        if (kind == 2) {
            (busy as MutableState<Any?>).value = text
            return app.wallet.util.onAddressChanged(busy, result as MutableState<Any?>, message as MutableState<Any?>)
        }
        (busy as MutableState<Any?>).value = false
        (result as MutableState<Any?>).value = if (kind == 0) (System.currentTimeMillis() / 1000 + 365L * 86400).toInt() else null
        (message as MutableState<Any?>).value = text as String?
        return Unit
    }
}
