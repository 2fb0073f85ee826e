/*
 * Exercises BrowserSession directly, without Compose, across five areas: address submission,
 * toolbar actions, switching and closing tabs, storing bookmarks and icons, and recording finished
 * page loads. The actions under test take a plain View and the session. Their results are read
 * from the session's lists and ids and from each tab's WebView shadow.
 */
package browser

import android.app.Application
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import app.briveno.wallet.core.models.Blockchain
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BrowserSessionTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val view = View(app)

    /** Tab ids are the opening time in milliseconds: the clock moves on between two tabs. */
    private fun BrowserSession.nextTab() = openTab().also { ShadowSystemClock.advanceBy(Duration.ofMillis(5)) }

    @Test
    fun addressInputLoadsAUrlADomainOrASearchInTheActiveTabAndTheToolbarDrivesIt() {
        val session = BrowserSession(app)
        val text = mutableStateOf("example.org")
        // Submitting a bare domain loads it with https in the active tab and clears the text
        // state.
        ui.BrowserUi.onSearchSubmit(view, session, text, "")
        val tab = session.findActiveTab()!!
        val web = shadowOf(tab.webView)
        assertEquals("https://example.org", web.lastLoadedUrl)
        assertEquals("", text.value)
        val submit = TabClickCallback(view, session, text, 0)
        // Text with a space becomes a DuckDuckGo search with the words joined by +, while a full
        // http URL loads unchanged; all of it happens in the same single tab.
        submit("two words")
        assertEquals("https://duckduckgo.com/?q=two+words", web.lastLoadedUrl)
        submit("http://plain.test/a")
        assertEquals("http://plain.test/a", web.lastLoadedUrl)
        assertEquals(1, session.openTabs.size)

        // canGoBack is set true between the two toolbar actions, and the counts show that together
        // they made one reload and one back navigation.
        WebViewActions(tab, 1).a()
        web.setCanGoBack(true)
        WebViewActions(tab, 3).a()
        assertEquals(1, web.reloadInvocations)
        assertEquals(1, web.goBackInvocations)
    }

    @Test
    fun tabsSwitchAndCloseWithTheActiveTabFollowing() {
        val session = BrowserSession(app)
        val first = session.nextTab()
        val second = session.nextTab()
        val third = session.nextTab()
        assertEquals(third.id, session.activeTabId())
        var done = 0
        // Action 0 only switches tabs, so the first tab becomes active again.
        TabRemoveAction(view, session, first, { done++ }, 0)()
        assertEquals(first, session.findActiveTab())
        // Action 1 closes the tab and destroys its WebView; closing the active first tab hands
        // activity to the third, the last one opened.
        TabRemoveAction(view, session, first, { done++ }, 1)()
        assertTrue(shadowOf(first.webView).wasDestroyCalled())
        assertEquals(listOf(second, third), session.openTabs.toList())
        assertEquals(third.id, session.activeTabId())
        TabRemoveAction(view, session, second, { done++ }, 1)()
        TabRemoveAction(view, session, third, { done++ }, 1)()
        assertEquals(null, session.activeTabId())
        assertEquals(2, done)
    }

    @Test
    fun bookmarksAndTheirIconsOutliveTheSession() {
        val session = BrowserSession(app)
        session.bookmarks.add(Bookmark("1", "Example", "example.org", "https://example.org/a"))
        session.saveBookmarks()
        // The icon is stored at 256 by 128 pixels and read back at 128 by 64, half of each side,
        // so its 2:1 ratio is kept.
        BookmarkIcons.save(app, "example.org", Bitmap.createBitmap(256, 128, Bitmap.Config.ARGB_8888))

        val restarted = BrowserSession(app)
        assertEquals(session.bookmarks.toList(), restarted.bookmarks.toList())
        val icon = mutableStateOf<Bitmap?>(null)
        runBlocking { loadFavicon(app, "example.org", icon) }
        assertEquals(128, icon.value!!.width)
        assertEquals(64, icon.value!!.height)
    }

    @Test
    fun eachFinishedPageIsRecordedWithItsHostAndChain() {
        val session = BrowserSession(app)
        val tab = session.nextTab()
        // Makes the shadow fire the page-load client callbacks on the next load, so that a
        // finished load reaches the session.
        shadowOf(tab.webView).performSuccessfulPageLoadClientCallbacks()
        tab.load("app.ston.fi/swap")
        shadowOf(Looper.getMainLooper()).idle()
        val item = session.visited.single()
        assertEquals("https://app.ston.fi/swap", item.url)
        assertEquals("app.ston.fi", item.host)
        assertEquals(Blockchain.TON, item.chain)
        assertEquals(Blockchain.TON, tab.chain.value)
        assertEquals(1.0f, tab.progress.value)
    }
}
