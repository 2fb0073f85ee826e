package util

import androidx.compose.runtime.MutableState

/** The state setter that the decompiled code calls under this name. */
object BitcoinAddressDeriver {
    @JvmStatic
    fun setState(state: MutableState<Boolean>, value: Boolean) {
        state.value = value
    }
}
