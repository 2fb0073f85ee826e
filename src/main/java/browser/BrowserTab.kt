/*
 * Owns one WebView and mirrors its page state as Compose states that the UI observes. navigate
 * turns typed input into a URL. BrowserWebViewClient and BrowserChromeClient, installed in init,
 * feed page events back through syncPage and through the progress, title and favicon states.
 * syncPage derives the host, the https flag and a matching Blockchain from the URL, and finished
 * pages reach history through onRecord.
 */
package browser

import android.app.Application
import android.graphics.Bitmap
import android.webkit.WebView
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.briveno.wallet.core.models.Blockchain
import java.net.URI
import java.net.URLEncoder
import java.util.Locale

class BrowserTab(application: Application, val id: String, val onRecord: (BrowserHistoryItem) -> Unit) {
    val title = mutableStateOf("")
    val url = mutableStateOf("")
    val host = mutableStateOf("")
    val canGoBack = mutableStateOf(false)
    val canGoForward = mutableStateOf(false)
    val loading = mutableStateOf(false)
    @JvmField val progress = mutableStateOf(0.0f)
    val secure = mutableStateOf(false)
    val chain: MutableState<Blockchain?> = mutableStateOf(null)
    val siteSupported = mutableStateOf(false)
    val favicon: MutableState<Bitmap?> = mutableStateOf(null)
    /**
     * Set when a page starts and cleared when it finishes, so each started load is recorded at
     * most once.
     */
    var pendingRecord: Boolean = false
    @JvmField val webView: WebView = WebView(application)

    fun currentUrl(): String {
        return this.url.value
    }

    fun isSiteSupported(): Boolean {
        return this.siteSupported.value
    }

    fun currentHost(): String {
        return this.host.value
    }

    /** Loads typed input, as the address bar and the links call it. */
    fun load(rawInput: String) = navigate(rawInput)

    fun navigate(rawInput: String) {
        val trim = rawInput.trim()
        var target: String? = null
        if (trim.length != 0) {
            if (!trim.startsWith("http://")) {
                if (trim.startsWith("https://")) {
                    target = trim
                } else {
                    // Anything that doesn't look like a domain goes to search.
                    if (trim.contains(" ") || !trim.contains(".") || trim.endsWith(".")) {
                        target = "https://duckduckgo.com/?q=" + URLEncoder.encode(trim, "UTF-8")
                    } else {
                        target = "https://" + trim
                    }
                }
            } else {
                target = trim
            }
        }
        if (target == null) {
            return
        }
        this.webView.loadUrl(target)
    }

    fun reset() {
        this.webView.stopLoading()
        // Stops any load and shows about:blank, then clears the mirrored page state.
        this.webView.loadUrl("about:blank")
        this.siteSupported.value = java.lang.Boolean.FALSE
        this.title.value = ""
        this.url.value = ""
        this.host.value = ""
        this.chain.value = null
        this.secure.value = java.lang.Boolean.FALSE
        this.progress.value = 0.0f
        this.canGoBack.value = java.lang.Boolean.FALSE
        this.canGoForward.value = java.lang.Boolean.FALSE
    }

    fun syncPage(s: String?) {
        // Falls back to the WebView's own URL; with neither, it returns before the back and
        // forward flags are updated.
        val pageUrl = s ?: this.webView.url ?: return
        // Only http and https pages update url, host, secure and chain; other pages, such as
        // about:blank, leave them as they are but still refresh the back and forward flags.
        if (pageUrl.startsWith("http")) {
            this.url.value = pageUrl
            val hostName = try {
                if (pageUrl.length != 0) {
                    URI(pageUrl).host?.removePrefix("www.")
                } else {
                    null
                }
            } catch (e: Exception) {
                null
            }
            this.host.value = hostName ?: ""
            // The check is case-sensitive, so only a lowercase https scheme counts as secure.
            this.secure.value = pageUrl.startsWith("https", false)
            this.siteSupported.value = java.lang.Boolean.TRUE
            var blockchain: Blockchain? = null
            val pageHost = currentHost()
            if (pageHost.length != 0) {
                val domain = pageHost.removePrefix("www.").lowercase(Locale.ROOT)
                // Known dapps are checked first, then the chains' own domains; subdomains match as well.
                val dapp = DappCatalog.dapps.firstOrNull { domain == it.domain || domain.endsWith("." + it.domain) }
                if (dapp != null) {
                    blockchain = dapp.chain
                } else {
                    val entry = DappCatalog.explorers.entries.firstOrNull { domain == it.value || domain.endsWith("." + it.value) }
                    if (entry != null) {
                        blockchain = entry.key
                    }
                }
            }
            this.chain.value = blockchain
        }
        this.canGoBack.value = this.webView.canGoBack()
        this.canGoForward.value = this.webView.canGoForward()
    }

    init {
        // JavaScript and DOM storage are on, media can autoplay, a fixed mobile user agent is
        // sent, and pinch zoom works without on-screen zoom buttons.
        this.webView.settings.javaScriptEnabled = java.lang.Boolean.TRUE
        this.webView.settings.domStorageEnabled = java.lang.Boolean.TRUE
        this.webView.settings.mediaPlaybackRequiresUserGesture = java.lang.Boolean.FALSE
        this.webView.settings.userAgentString = "Mozilla/5.0 (iPhone; CPU iPhone OS 18_0 like Mac OS X) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/18.0 Mobile/15E148 Safari/604.1"
        this.webView.settings.loadWithOverviewMode = java.lang.Boolean.TRUE
        this.webView.settings.useWideViewPort = java.lang.Boolean.TRUE
        this.webView.settings.setSupportZoom(java.lang.Boolean.TRUE)
        this.webView.settings.builtInZoomControls = java.lang.Boolean.TRUE
        this.webView.settings.displayZoomControls = java.lang.Boolean.FALSE
        this.webView.webViewClient = BrowserWebViewClient(this)
        this.webView.webChromeClient = BrowserChromeClient(this)
    }
}
