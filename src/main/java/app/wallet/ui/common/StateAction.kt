package app.wallet.ui.common

import androidx.compose.runtime.MutableState

/** A tap that opens a sheet (kind 7): sets its flag. */
class StateAction(private val state: MutableState<Boolean>, val kind: Int) : () -> Unit {
    override fun invoke() {
        state.value = true
    }
}
