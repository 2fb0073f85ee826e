package app.wallet.ui4

import androidx.compose.runtime.MutableState
import app.briveno.wallet.core.models.WalletEntity

/** [StateHelpers.setBooleanValue] as the approval and paste handlers import it. */
fun setBooleanValue(state: MutableState<*>, value: Boolean) = StateHelpers.setBooleanValue(state, value)

/** The Keystone flag, read the way the signing job calls it. */
fun WalletEntity.isKeystone(): Boolean = isKeystone

/** MutableState.setValue, as the signing job calls it. */
fun <T> MutableState<T>.setValue(value: T) {
    this.value = value
}
