package browser

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.FrameLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/** Kind 0 moves the tab's WebView into the refresh layout and stops the spinner when loading
 *  has finished; any other kind navigates the tab to the given URL. */
class RefreshLayoutBinder(
    private val tab: BrowserTab,
    private val kind: Int,
) : kotlin.jvm.functions.Function1<Any, Any> {
    override fun invoke(p1: Any): Any {
        when (kind) {
            0 -> {
                val refresh = p1 as SwipeRefreshLayout
                val webView = tab.webView
                // A view can have only one parent, so the WebView is detached elsewhere before
                // being added here, and only when it isn't already here.
                if (webView.parent !== refresh) {
                    (webView.parent as? ViewGroup)?.removeView(webView)
                    // Clears other children, keeping the layout's spinner, so the WebView is the only content.
                    for (i in refresh.childCount - 1 downTo 0) {
                        if (refresh.getChildAt(i) !is ImageView) refresh.removeViewAt(i)
                    }
                    refresh.addView(
                        webView,
                        FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT,
                        )
                    )
                }
                // The spinner is stopped once loading ends; while loading it is left as is.
                if (!tab.loading.value) {
                    refresh.isRefreshing = false
                }
            }
            else -> {
                val url = p1 as String
                tab.navigate(url)
            }
        }
        return Unit
    }
}
