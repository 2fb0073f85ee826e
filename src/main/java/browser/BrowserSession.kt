/*
 * Keeps the tabs, the active tab id, closed tabs, bookmarks and visit history as Compose snapshot
 * state. Each opened tab becomes active and receives record, so all tabs share one history.
 * Bookmarks are loaded from SharedPreferences at construction and are written back only by
 * saveBookmarks.
 */
package browser

import android.app.Application
import android.content.SharedPreferences
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList

class BrowserSession(val application: Application) {
    val openTabs = SnapshotStateList<BrowserTab>()
    val activeId: MutableState<String?> = mutableStateOf(null)
    val closedTabs = SnapshotStateList<BrowserTab>()
    val bookmarks = SnapshotStateList<Bookmark>()
    val prefs: SharedPreferences = application.getSharedPreferences("saltix_browser", 0)
    /** Pages visited in any tab, newest first. */
    val visited = SnapshotStateList<BrowserHistoryItem>()

    fun record(item: BrowserHistoryItem) {
        // Inserting at index 0 keeps the newest visit first; repeat visits are kept as separate
        // entries.
        visited.add(0, item)
    }

    /** The active tab id as a state, under the name that the tab actions use. */
    val activeIdState get() = activeId

    /** Reloads the active tab (pull to refresh). */
    fun reload() {
        findActiveTab()?.webView?.reload()
    }

    fun activeTabId(): String? {
        return this.activeId.value
    }

    fun findActiveTab(): BrowserTab? {
        // Returns null when no id is active or no open tab has that id.
        return this.openTabs.firstOrNull { it.id == activeTabId() }
    }

    fun openTab(): BrowserTab {
        // The id is the creation time in milliseconds, as text.
        val string = System.currentTimeMillis().toString()
        val tab = BrowserTab(this.application, string, this::record)
        this.openTabs.add(tab)
        this.activeId.value = string
        return tab
    }

    fun saveBookmarks() {
        val editor = this.prefs.edit()
        editor.putString("bookmarks_v1", this.bookmarks.joinToString("\n") { "${it.id}|~|${it.url}|~|${it.host}|~|${it.title}" }).apply()
    }

    init {
        // One bookmark per line, fields separated by "|~|".
        val string = this.prefs.getString("bookmarks_v1", "")
        val lines = (string ?: "").split("\n")
        val iterator = lines.iterator()
        while (iterator.hasNext()) {
            val list = iterator.next().split("|~|")
            if (list.size >= 4) {
                // The stored order is id, url, host, title, so positions 0, 3, 2, 1 are passed; an
                // empty preference gives one empty line, which the size check skips.
                this.bookmarks.add(Bookmark(list[0], list[3], list[2], list[1]))
            }
        }
    }
}
