/*
 * Turns WebView navigation events into BrowserTab state and adds a history entry when a started
 * page finishes loading.
 */
package browser

import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class BrowserWebViewClient(private val tab: BrowserTab) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        // Returning false lets the WebView load every link itself, inside this tab.
        return false
    }

    override fun onPageStarted(view: WebView, uri: String?, bitmap: Bitmap?) {
        this.tab.pendingRecord = true
        this.tab.loading.value = true
        this.tab.favicon.value = null
        this.tab.syncPage(uri)
    }

    override fun doUpdateVisitedHistory(view: WebView, uri: String?, isReload: Boolean) {
        this.tab.syncPage(uri)
    }

    override fun onPageFinished(view: WebView, uri: String?) {
        this.tab.loading.value = false
        this.tab.syncPage(uri)
        // The page title replaces any title the chrome client set, even when it is empty.
        val stringTitle = view.title ?: ""
        this.tab.title.value = stringTitle
        // A record needs a load started through onPageStarted and an http or https URL; the title
        // falls back to the host.
        if (this.tab.pendingRecord && this.tab.isSiteSupported() && uri != null && uri.startsWith("http")) {
            var recordTitle = tab.title.value
            if (recordTitle.isEmpty()) {
                recordTitle = this.tab.currentHost()
            }
            // The id joins the current milliseconds with the tab id, so two tabs recording in the
            // same millisecond still get different ids.
            this.tab.onRecord(BrowserHistoryItem(System.currentTimeMillis().toString() + this.tab.id, recordTitle, this.tab.currentHost(), uri, this.tab.chain.value, System.currentTimeMillis()))
        }
        this.tab.pendingRecord = false
    }
}
