/*
 * Browser toolbar action on one BrowserTab and one MutableState. Kinds 0 to 2 step back, step
 * forward or reload the tab's WebView and then store false. Kind 3 resets the tab and passes the
 * state with false to o0.c. Any other kind resets the tab and stores an empty string.
 */
package browser;

import android.webkit.WebView;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import functions.Action;

import com.google.crypto.tink.shaded.protobuf.o0;

public final class WebViewNavigationAction implements Action {
    // Selects which navigation step this instance performs.
    public final int kind;
    public final BrowserTab tab;
    public final MutableState state;

    @Override // functions.Action
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                WebView webView = this.tab.webView;
                // Goes back only when history allows it, but the state is set to false either way.
                if (webView.canGoBack()) {
                    webView.goBack();
                }
                this.state.setValue(Boolean.FALSE);
                break;
            case 1:
                WebView forwardView = this.tab.webView;
                if (forwardView.canGoForward()) {
                    forwardView.goForward();
                }
                this.state.setValue(Boolean.FALSE);
                break;
            case 2:
                // Reload has no precondition, so it always runs before the state write.
                this.tab.webView.reload();
                this.state.setValue(Boolean.FALSE);
                break;
            case 3:
                this.tab.reset();
                o0.c(this.state, false);
                break;
            default:
                this.tab.reset();
                // This branch writes a String, unlike the Boolean writes above, so this kind has
                // to be paired with a text state.
                this.state.setValue("");
                break;
        }
        return Unit.INSTANCE;
    }

    public WebViewNavigationAction(BrowserTab browserTab, MutableState mutableState, int kind) {
        this.kind = kind;
        this.tab = browserTab;
        this.state = mutableState;
    }
}
