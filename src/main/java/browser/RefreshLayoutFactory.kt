/*
 * Builds the layout from the Context that a Compose view factory passes in. A pull gives feedback
 * on the host view, then reloads the session. RefreshLayoutBinder stops the spinner later, once
 * the tab is no longer loading.
 */
package browser

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ui.ViewFeedback

/** Creates the pull-to-refresh layout for the browser, themed for dark or light mode. */
class RefreshLayoutFactory(
    private val isDark: Boolean,
    private val view: View,
    private val onRefresh: BrowserSession,
) : kotlin.jvm.functions.Function1<Any, Any> {
    /**
     * p1 must be a Context; any other type throws ClassCastException.
     */
    override fun invoke(p1: Any): Any {
        val ctx = p1 as Context
        return SwipeRefreshLayout(ctx).apply {
            setColorSchemeColors(Color.parseColor("#10A5F5"))
            setProgressBackgroundColorSchemeColor(
                Color.parseColor(if (isDark) "#16233C" else "#FFFFFF"))
            // Feedback comes before the reload, so the pull is confirmed even if reloading takes
            // time.
            setOnRefreshListener {
                ViewFeedback.select(view)
                onRefresh.reload()
            }
        }
    }
}
