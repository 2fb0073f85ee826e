package ui

import android.view.View
import androidx.compose.runtime.MutableState
import browser.BrowserSession
import Z0.WalletUiUtils

/** The browser's address-bar actions. */
object BrowserUi {
    /**
     * Opens [url], or the typed [text] when url is empty, in the active tab (a new one when none is
     * open): a URL as it is, a domain as https, anything else as a search. Blank input does nothing.
     */
    @JvmStatic
    fun onSearchSubmit(view: View, session: BrowserSession, text: MutableState<String>, url: String) {
        val input = url.ifEmpty { text.value }
        if (input.isBlank()) return
        WalletUiUtils.performDefaultHaptic(view)
        (session.findActiveTab() ?: session.openTab()).load(input)
        text.value = ""
    }
}
