/*
 * Captures a flag, a long value and a ContentBlock. When invoked with a Composer, it passes them
 * to BrowserUi.ExploreSection for kind 0 and to ActivityScreensKt.NotificationsPanel for any other
 * kind. The stored content is cast to Callback or to Action to match the target, so it must
 * implement the interface its kind requires, or the cast throws.
 */
package browser;

import app.wallet.ui4.ActivityScreensKt;
import core.ContentBlock;
import kotlin.Unit;
import functions.Action;
import functions.BiCallback;
import functions.Callback;
import w0.Composer;
import runtime.ComposerUtils;
import screens.BrowserUi;

/**
 * Composable lambda (BiCallback::invoke) that passes a flag, a long value and a
 * callback to one of two screens, selected by kind.
 */
public final class ThemedContentLambda implements BiCallback {
    public final int kind;
    public final boolean enabled;
    public final long themeColor;
    public final ContentBlock content;
    public final int changed;

    public ThemedContentLambda(boolean z, long j, ContentBlock contentBlock, int i, int i2) {
        this.kind = i2;
        this.enabled = z;
        this.themeColor = j;
        this.content = contentBlock;
        this.changed = i;
    }

    @Override // functions.BiCallback
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (this.kind) {
            case 0:
                int i = ComposerUtils.updateChangedFlags(this.changed | 1);
                BrowserUi.ExploreSection(this.enabled, this.themeColor, (Callback) this.content, composer, i);
                return Unit.INSTANCE;
            default:
                int i2 = ComposerUtils.updateChangedFlags(this.changed | 1);
                boolean z = this.enabled;
                // NotificationsPanel takes the updated flags first and the boolean last, unlike
                // ExploreSection, so the same captured values are passed here in a different
                // order.
                ActivityScreensKt.NotificationsPanel(i2, this.themeColor, composer, (Action) this.content, z);
                return Unit.INSTANCE;
        }
    }
}
