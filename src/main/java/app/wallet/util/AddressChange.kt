package app.wallet.util

import androidx.compose.runtime.MutableState
import app.wallet.address.detectAddressChain

/** After a new [address]: [chain] gets the chain its format shows (null for other text) and [pending] clears. */
fun onAddressChanged(address: MutableState<Any?>, chain: MutableState<Any?>, pending: MutableState<Any?>) {
    chain.value = detectAddressChain(address.value as String)?.chain
    pending.value = null
}
