package app.wallet.hd

import androidx.compose.runtime.MutableState

/** Flag states as WalletAddTask sets them (the loading flag of the passphrase wallet's add). */
object StateFlags {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun setFlag(state: MutableState<*>, value: Boolean) {
        (state as MutableState<Any?>).value = value
    }
}
