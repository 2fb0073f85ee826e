/*
 * Adapts a URL callback to `BrowserUi.onSearchSubmit` with the captured view, session and query
 * state; both `type` branches make the same call.
 */
package browser

import android.view.View
import androidx.compose.runtime.MutableState
import ui.BrowserUi

class TabClickCallback(
    private val view: View,
    private val tab: BrowserSession,
    private val holder: MutableState<String>,
    private val type: Int,
) : (String) -> Unit {
    override fun invoke(url: String) {
        when (type) {
            0 -> BrowserUi.onSearchSubmit(view, tab, holder, url)
            else -> BrowserUi.onSearchSubmit(view, tab, holder, url)
        }
    }
}
