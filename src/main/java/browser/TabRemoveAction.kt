/*
 * Runs a tab entry's tap against the BrowserSession. It either makes the tab active or removes it,
 * destroys it and moves it to closedTabs.
 */
package browser

import android.view.View
import ui.ViewFeedback

/** Click action for a tab entry: mode 0 selects the tab, any other mode closes it. */
class TabRemoveAction(
    private val view: View,
    private val tabStore: BrowserSession,
    private val tab: BrowserTab,
    private val onDone: () -> Unit,
    private val mode: Int, // 0 = select the tab, otherwise = close the tab
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> {
                ViewFeedback.select(view)
                val targetId = tab.id
                val tabs = tabStore.openTabs
                // Switches only if the tab is still open, yet onDone runs either way.
                if (tabs.any { it.id == targetId }) {
                    tabStore.activeIdState.value = targetId
                }
                onDone()
            }
            else -> {
                ViewFeedback.close(view)
                val id = tab.id
                val tabs = tabStore.openTabs
                val idx = tabs.indexOfFirst { it.id == id }
                if (idx >= 0) {
                    // Changes openTabs in place, so the session sees the removal at once.
                    val tToClose = tabs.removeAt(idx)
                    // Errors from destroy are swallowed, so the tab is still recorded as closed.
                    try { tToClose.webView.destroy() } catch (_: Exception) {}
                    tabStore.closedTabs.add(tToClose)
                    if (tabStore.activeTabId() == id) {
                        // Example: tabs [A, B, C] with B active; closing B makes C active, and
                        // closing the last tab leaves null.
                        tabStore.activeIdState.value = tabs.lastOrNull()?.id
                    }
                }
                // onDone runs only once no tabs remain, even when the id was not found.
                if (tabs.size == 0) onDone()
            }
        }
    }
}
