package app.wallet.screens

import androidx.compose.ui.focus.FocusRequester
import N0.h_2

object BitcoinAddressDeriver {
    /**
     * After the word at [index] of [count] is entered, focus moves to the next field; after the
     * last one the keyboard closes.
     */
    @JvmStatic
    fun onWordEntered(count: Int, requesters: List<*>, focus: h_2, words: List<*>, index: Int) {
        if (index < count - 1) (requesters[index + 1] as FocusRequester).requestFocus() else focus.clearFocus()
    }
}
