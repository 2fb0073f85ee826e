/*
 * Forwards WebView page callbacks into the observable state of one BrowserTab: load progress, page
 * title and favicon.
 */
package browser

import android.graphics.Bitmap
import android.webkit.WebChromeClient
import android.webkit.WebView

class BrowserChromeClient(private val tab: BrowserTab) : WebChromeClient() {
    override fun onProgressChanged(view: WebView, i: Int) {
        // WebView reports progress from 0 to 100, so dividing gives a fraction: 45 becomes 0.45.
        this.tab.progress.value = i / 100.0f
    }

    override fun onReceivedTitle(view: WebView, str: String?) {
        if (str != null && str.isNotEmpty()) {
            this.tab.title.value = str
        }
    }

    override fun onReceivedIcon(view: WebView, bitmap: Bitmap?) {
        if (bitmap != null) {
            this.tab.favicon.value = bitmap
        }
    }
}
