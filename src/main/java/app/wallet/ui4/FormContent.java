/*
 * Redraws a device card by calling deviceFoundCard with twelve values captured at construction,
 * plus the composer it receives and two derived flag ints. Every field is final, so each call
 * repeats the card with identical inputs. Only the composer comes from outside.
 */
package app.wallet.ui4;

import app.onboarding.ThemeColors;
import Z0.HdKeyUr;

public final class FormContent implements kotlin.jvm.functions.Function2 {
    public final ThemeColors state;
    public final boolean readOnly;
    public final HdKeyUr options;
    public final String title;
    public final String hint;
    public final kotlin.jvm.functions.Function1 onValueChange;
    public final boolean isError;
    public final String supportingText;
    public final y4.a_2 onLeading;
    public final y4.a_2 onTrailing;
    public final y4.a_2 onDone;
    public final y4.a_2 onCancel;
    /**
     * Becomes the first flag int after the low bit is set.
     */
    public final int changedFlags;
    /**
     * Passed through w0.d_2.b0 without the OR, as the second flag int.
     */
    public final int changedFlags2;

    /**
     * The parameters follow the argument order of deviceFoundCard, so the constructor and the call
     * must change together.
     */
    public FormContent(ThemeColors state, boolean readOnly, HdKeyUr options, String title, String hint, kotlin.jvm.functions.Function1 onValueChange, boolean isError, String supportingText, y4.a_2 onLeading, y4.a_2 onTrailing,  y4.a_2 onDone, y4.a_2 onCancel, int changedFlags, int changedFlags2) {
        this.state = state;
        this.readOnly = readOnly;
        this.options = options;
        this.title = title;
        this.hint = hint;
        this.onValueChange = onValueChange;
        this.isError = isError;
        this.supportingText = supportingText;
        this.onLeading = onLeading;
        this.onTrailing = onTrailing;
        this.onDone = onDone;
        this.onCancel = onCancel;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        w0.Composer composer = (w0.Composer)composerValue;
        ((Integer)changedValue).intValue();
        // Only the first flag field gets bit 1 set. Applying the OR to changedFlags2 too, or to
        // neither, changes what deviceFoundCard receives.
        int changed = w0.d_2.b0(this.changedFlags | 1);
        int changed2 = w0.d_2.b0(this.changedFlags2);
        KeystoneConnectUi.deviceFoundCard(
            this.state,
            this.readOnly,
            this.options,
            this.title,
            this.hint,
            this.onValueChange,
            this.isError,
            this.supportingText,
            this.onLeading,
            this.onTrailing,
            this.onDone,
            this.onCancel,
            composer,
            changed,
            changed2
        );

        return l4.Unit.a;
    }
}
