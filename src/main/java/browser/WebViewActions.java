/*
 * Each instance binds one BrowserTab and a kind. A call to a() then stops loading, reloads, reads
 * the progress value, goes back or goes forward on that tab's webView.
 */
package browser;

import android.webkit.WebView;

import kotlin.Unit;

// Navigation actions on a tab's WebView, selected by kind.
public final class WebViewActions implements y4.a_2 {
    public final int kind;
    public final BrowserTab owner;

    public WebViewActions(BrowserTab browserTab, int i) {
        this.kind = i;
        this.owner = browserTab;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                this.owner.webView.stopLoading();
                return Unit.INSTANCE;
            case 1:
                this.owner.webView.reload();
                return Unit.INSTANCE;
            case 2:
                // Kind 2 returns a Float instead of Unit. The progress state's value must be a
                // Number, or the cast throws.
                return Float.valueOf(((Number) this.owner.progress.getValue()).floatValue());
            case 3:
                WebView webView = this.owner.webView;
                // Checking first leaves a tab with no history unchanged.
                if (webView.canGoBack()) {
                    webView.goBack();
                }
                return Unit.INSTANCE;
            // Handles kind 4 and any value other than 0 to 3.
            default:
                WebView webView2 = this.owner.webView;
                if (webView2.canGoForward()) {
                    webView2.goForward();
                }
                return Unit.INSTANCE;
        }
    }
}
