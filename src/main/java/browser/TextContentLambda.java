/*
 * Captures the arguments of a chip composable and, when invoked with a Composer, calls one of
 * three chip functions with them. Kind 0 calls BrowserUi.FilterChip, kind 1 calls
 * ActivityScreensKt.SelectableChip, and any other kind calls ActivityScreensKt.labelChip. The
 * six-argument constructor stores an Action in value and takes the kind from its caller. The
 * five-argument constructor fixes kind to 2 and stores a String in value.
 */
package browser;

import app.wallet.ui4.ActivityScreensKt;
import kotlin.Unit;
import functions.Action;
import functions.BiCallback;
import w0.Composer;
import runtime.ComposerUtils;
import screens.BrowserUi;

/**
 * Composable lambda with text, flag and long value (BiCallback::invoke).
 * The value field holds an Action, or a String for the label variant.
 */
public final class TextContentLambda implements BiCallback {
    public final int kind;
    public final String text;
    public final boolean enabled;
    public final long themeColor;
    public final Object value;
    /**
     * Changed-flag bits from the caller. Invoke sets the lowest bit and passes the result through
     * ComposerUtils.updateChangedFlags before handing it to the chip function.
     */
    public final int changed;

    public TextContentLambda(String str, boolean z, long j, Action action, int i, int i2) {
        this.kind = i2;
        this.text = str;
        this.enabled = z;
        this.themeColor = j;
        this.value = action;
        this.changed = i;
    }

    @Override // functions.BiCallback
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (this.kind) {
            case 0:
                int i = ComposerUtils.updateChangedFlags(this.changed | 1);
                BrowserUi.FilterChip(this.text, this.enabled, this.themeColor, (Action) this.value, composer, i);
                return Unit.INSTANCE;
            case 1:
                int i2 = ComposerUtils.updateChangedFlags(this.changed | 1);
                ActivityScreensKt.SelectableChip(this.text, this.enabled, this.themeColor, (Action) this.value, composer, i2);
                return Unit.INSTANCE;
            default:
                int i4 = ComposerUtils.updateChangedFlags(this.changed | 1);
                // The cast to String holds only for instances built by the five-argument
                // constructor. labelChip also takes its arguments in a different order, with the
                // flag after the long.
                ActivityScreensKt.labelChip(this.text, (String) this.value, this.themeColor, this.enabled, composer, i4);
                return Unit.INSTANCE;
        }
    }

    public TextContentLambda(String str, String str2, long j, boolean z, int i) {
        this.kind = 2;
        this.text = str;
        this.value = str2;
        this.themeColor = j;
        this.enabled = z;
        this.changed = i;
    }
}
