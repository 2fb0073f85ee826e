package app.wallet.ui4

import androidx.compose.runtime.MutableState

/** Whether the network fee comes out of the amount sent: the send form's flag, read as the fee row reads it. */
fun isFeeDeducted(state: MutableState<Boolean>): Boolean = state.value
