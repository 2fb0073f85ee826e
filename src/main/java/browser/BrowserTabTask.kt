/*
 * Runs one of several UI actions chosen by `type`, reusing three untyped constructor slots whose
 * meaning changes per branch. The branches toggle or delete bookmarks, submit an empty search, set
 * chain or contact state, open a tab while pruning others, launch a swap action, or pick between
 * two callbacks depending on pending transactions. Bookmark branches mutate `session.bookmarks` in
 * place and then call `saveBookmarks`. The favicon saved here shares `BookmarkIcons.triedHosts`
 * with `loadFavicon`.
 */
package browser

import actions.AppUiSwapAction
import android.view.View
import androidx.compose.runtime.MutableState
import app.briveno.wallet.core.models.Blockchain
import app.briveno.wallet.core.models.ContactAddress
import app.wallet.query.WalletRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ui.BrowserUi
import Z0.WalletUiUtils
import app.ui.actions.AppViewModel

/**
 * Each branch casts `view`, `holder` and `callback` to different types, so a caller must pass
 * objects matching the chosen `type` or `invoke` throws ClassCastException.
 */
class BrowserTabTask(
    private val view: Any,
    private val holder: Any,
    private val callback: Any,
    private val type: Int,
) : () -> Unit {
    override fun invoke() {
        when (type) {
            // Toggle: an existing bookmark with the current URL is removed, otherwise a new one is
            // inserted at the front of the list.
            0 -> {
                WalletUiUtils.performDefaultHaptic(view as View)
                val session = holder as BrowserSession
                val tab = callback as BrowserTab
                val url = tab.currentUrl()
                // Returns after the haptic but before touching bookmarks, so a tab with no URL is
                // never bookmarked.
                if (url.length == 0) return
                val history = session.bookmarks
                // Matching is by exact URL string, and only the first match is removed if
                // duplicates exist.
                val existing = history.firstOrNull { it.url == url }
                if (existing != null) {
                    history.remove(existing)
                    session.saveBookmarks()
                } else {
                    // The id is the current time in milliseconds as text, and an empty title falls
                    // back to the host.
                    val bookmark = Bookmark(
                        System.currentTimeMillis().toString(),
                        tab.title.value.ifEmpty { tab.currentHost() },
                        tab.currentHost(),
                        url,
                    )
                    history.add(0, bookmark)
                    val host = tab.currentHost()
                    val favicon = tab.favicon.value
                    val context = session.application
                    // Adding the host to `triedHosts` makes `loadFavicon` read the cache instead
                    // of fetching this host over the network.
                    if (favicon != null && favicon.width >= 16) {
                        BookmarkIcons.save(context, host, favicon)
                        BookmarkIcons.triedHosts.add(host)
                    }
                    session.saveBookmarks()
                }
            }
            1 -> {
                WalletUiUtils.performMediumHaptic(view as View)
                val bookmark = callback as Bookmark
                val session = holder as BrowserSession
                // Removes every entry sharing the id, not only the passed instance.
                session.bookmarks.removeAll { it.id == bookmark.id }
                session.saveBookmarks()
            }
            2 -> {
                BrowserUi.onSearchSubmit(view as View, holder as BrowserSession, callback as MutableState<String>, "")
            }
            3 -> {
                WalletUiUtils.performDefaultHaptic(view as View)
                (callback as MutableState<Blockchain>).value = holder as Blockchain
            }
            // Opens a new tab, then closes every tab that is not site-supported, except the active
            // one.
            4 -> {
                WalletUiUtils.performSoftHaptic(view as View)
                val session = holder as BrowserSession
                session.openTab()
                val activeId = session.activeTabId()
                val openTabs = session.openTabs

                // Collect tabs to close
                val toClose = ArrayList<BrowserTab>()
                // Targets are collected first so `openTabs` is not modified while it is being
                // iterated.
                for (tab in openTabs) {
                    if (!tab.isSiteSupported() && tab.id != activeId) {
                        toClose.add(tab)
                    }
                }
                for (tab in toClose) {
                    try {
                        // A failing destroy is ignored so the tab is still removed from the list.
                        tab.webView.destroy()
                    } catch (_: Exception) { }
                    openTabs.remove(tab)
                }

                // Fix activeId if it was removed
                if (session.activeTabId() != null) {
                    var found = false
                    for (tab in openTabs) {
                        if (tab.id == session.activeTabId()) {
                            found = true
                            break
                        }
                    }
                    if (!found) {
                        val first = openTabs.firstOrNull()
                        session.activeIdState.value = first?.id
                    }
                }
                (callback as () -> Unit)()
            }
            5 -> {
                (holder as MutableState<ContactAddress>).value = view as ContactAddress
                (callback as MutableState<Boolean>).value = true
            }
            6 -> {
                val repo = holder as WalletRepository
                val coroutineScope = view as CoroutineScope
                // The swap action is launched without waiting, and the flag below is cleared right
                // away.
                coroutineScope.launch(block = AppUiSwapAction(repo, null))
                (callback as MutableState<Boolean>).value = false
            }
            7 -> {
                (holder as MutableState<Blockchain>).value = view as Blockchain
                (callback as MutableState<Boolean>).value = false
            }
            8 -> {
                (holder as MutableState<Boolean>).value = false
                (callback as MutableState<String?>).value = null
                (view as () -> Unit)()
            }
            else -> {
                // Covers type 9 and any other unmatched value.
                val pending = (view as AppViewModel)
                    .balanceService.transactions.values
                // Example: if any chain's transaction list holds one pending entry, `holder` runs;
                // if all lists are empty or settled, `callback` runs.
                val hasPending = pending.any { list -> list.any { it.isPending } }
                if (hasPending) {
                    (holder as () -> Unit)()
                } else {
                    (callback as () -> Unit)()
                }
            }
        }
    }
}
