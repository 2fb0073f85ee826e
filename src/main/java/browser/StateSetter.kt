/*
 * Writes a callback's argument into a shared MutableState, with the cast and any filter chosen by
 * kind. A wrong argument type throws ClassCastException.
 */
package browser

import androidx.compose.runtime.MutableState
import app.briveno.wallet.core.models.Blockchain
import app.briveno.wallet.core.models.WalletEntity
import app.briveno.wallet.core.services.TONAPIClient

/**
 * state is typed Any?, so only the cast for each kind checks what may be stored.
 */
class StateSetter(private val state: MutableState<Any?>, private val kind: Int) : kotlin.jvm.functions.Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> state.value = value as String
            1 -> state.value = value as Blockchain
            2 -> state.value = value as Boolean
            3 -> state.value = value as String
            4 -> state.value = value as Boolean
            5 -> state.value = value as String
            6 -> state.value = value as String
            7 -> state.value = value as app.briveno.wallet.core.models.Blockchain
            8 -> state.value = value as String
            9 -> state.value = value as String
            10 ->  { state.value = value as String }
            // The wallet is only type-checked; picking one always resets the flag to false.
            11 ->  { value as WalletEntity; state.value = false }
            // Rejects over-long input: a 31-character string is ignored, and the previous value
            // stays.
            12, 14 -> if ((value as String).length <= 30) state.value = value
            13 -> state.value = value as Boolean
            15 ->  { state.value = value as String }
            16, 17, 18, 19 -> state.value = value as Boolean
            // Same rule with a 120-character limit.
            20 -> if ((value as String).length <= 120) state.value = value
            21 -> state.value = value as TONAPIClient.TONTransaction
            22 -> { value as WalletEntity; state.value = false }
            // A null chain leaves the current value in place.
            23 -> (value as Blockchain?)?.let { state.value = it }
            // The Float is ignored, and the state must already hold a Boolean; it only turns true
            // into false.
            24 -> { value as Float; if (state.value as Boolean) state.value = false }
            else -> state.value = value as String
        }
    }
}
