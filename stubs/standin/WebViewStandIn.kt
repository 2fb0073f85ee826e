package standin

import android.os.Handler
import android.os.Looper
import android.webkit.WebView
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowWebView

/**
 * Stand-in for the WebView's page renderer, which Robolectric lacks: no page is fetched or drawn.
 * As a WebView does for the app's clients, `loadUrl`, `reload`, `goBack` and `goForward` report the
 * page they go to on the main thread (the WebViewClient's page started, visited history and page
 * finished, the WebChromeClient's progress), and `loadUrl` adds it to the back/forward list that
 * ShadowWebView keeps. Enabled with `@Config(shadows = [WebViewStandIn::class])`.
 */
@Implements(WebView::class)
class WebViewStandIn : ShadowWebView() {
    @RealObject
    private lateinit var view: WebView

    @Implementation
    override fun loadUrl(url: String) = loadUrl(url, null)

    @Implementation
    override fun loadUrl(url: String, headers: Map<String, String>?) {
        super.loadUrl(url, headers)
        pushEntryToHistory(url)
        report(false)
    }

    @Implementation
    override fun reload() {
        super.reload()
        report(true)
    }

    @Implementation
    override fun goBack() {
        if (canGoBack()) super.goBack().also { report(false) }
    }

    @Implementation
    override fun goForward() {
        if (canGoForward()) super.goForward().also { report(false) }
    }

    /** The current entry's load, as the page's callbacks come in. */
    private fun report(reload: Boolean) {
        val url = url ?: return
        Handler(Looper.getMainLooper()).post {
            webViewClient?.onPageStarted(view, url, null)
            webChromeClient?.onProgressChanged(view, 10)
            webViewClient?.doUpdateVisitedHistory(view, url, reload)
            webChromeClient?.onProgressChanged(view, 100)
            webViewClient?.onPageFinished(view, url)
        }
    }
}
