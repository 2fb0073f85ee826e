/*
 * Drives BrowserScreen over a real BrowserSession, with WebViewStandIn shadowing WebView. Tests
 * act through the Compose tree and then read results back in one of three ways: from the session
 * itself, from a fresh BrowserSession on the same application for what must persist, or from the
 * WebView shadow for the last loaded URL.
 */
package browser

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.unit.dp
import androidx.test.core.app.ApplicationProvider
import app.briveno.wallet.registerActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.WebViewStandIn

// A sandbox of its own, as the other compose tests have.
@Config(shadows = [WebViewStandIn::class], instrumentedPackages = ["browser"])
@RunWith(RobolectricTestRunner::class)
class BrowserScreenTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @get:Rule(order = 0)
    val register = registerActivity(ComponentActivity::class.java)

    @get:Rule(order = 1)
    val compose = createComposeRule()

    /**
     * Runs the main looper's pending tasks and waits for Compose to settle, then reads the last
     * URL the active tab's WebView was asked to load; it throws if no tab is active.
     */
    private fun loaded(session: BrowserSession): String {
        shadowOf(Looper.getMainLooper()).idle()
        compose.waitForIdle()
        return shadowOf(session.findActiveTab()!!.webView).lastLoadedUrl
    }

    @Test
    fun typedAddressLoadsInTheTabAndItsBookmarkOutlivesTheSession() {
        val session = BrowserSession(app)
        compose.setContent { BrowserScreen(session, false, 0.dp) }
        compose.onNode(hasSetTextAction()).performTextInput("example.org")
        compose.onNode(hasSetTextAction()).performImeAction()
        // A bare domain that is typed and submitted gets the https scheme.
        assertEquals("https://example.org", loaded(session))
        compose.onNodeWithContentDescription("Bookmark").performClick()
        // A new session on the same application sees the bookmark, so it was saved outside the
        // first session.
        assertEquals(listOf("https://example.org"), BrowserSession(app).bookmarks.map { it.url })

        compose.onNodeWithContentDescription("Home").performClick()
        compose.onNodeWithText("Bookmarks").assertExists()
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("History"))
    }

    @Test
    fun catalogueDappOpensAndTheTabGridSwitchesSharesClosesAndClearsClosedTabs() {
        val session = BrowserSession(app)
        compose.setContent { BrowserScreen(session, false, 0.dp) }
        compose.onNodeWithText("STON.fi").performClick()
        assertEquals("https://ston.fi", loaded(session))
        val first = session.findActiveTab()!!

        // The tab counter labelled 1 opens the tab grid; after New tab the counter reads 2, and
        // picking the ston.fi card switches back to the first tab.
        compose.onNodeWithText("1").performClick()
        compose.onNodeWithText("New tab").performClick()
        compose.onNodeWithText("2").performClick()
        compose.onNodeWithText("ston.fi").performClick()
        assertEquals(first, session.findActiveTab())
        compose.onNodeWithContentDescription("Share").performClick()
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The share action starts a chooser whose wrapped intent carries the page URL as its text.
        assertEquals("https://ston.fi", chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT))

        compose.onNodeWithText("2").performClick()
        // Closing the first card in the grid moves the first tab into closedTabs, which Clear then
        // empties.
        compose.onAllNodesWithContentDescription("Close tab")[0].performClick()
        assertEquals(listOf(first), session.closedTabs.toList())
        compose.onNodeWithText("Clear").performClick()
        assertEquals(0, session.closedTabs.size)
    }
}
