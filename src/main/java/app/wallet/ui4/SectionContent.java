/*
 * Redraws an action row by calling ActivityScreensKt.drawActionRow with a visibility flag, a
 * color, an enabled flag and four callbacks captured at construction, plus the composer it
 * receives. Every field is final, so each call repeats the row with identical inputs.
 */
package app.wallet.ui4;

public final class SectionContent implements kotlin.jvm.functions.Function2 {
    public final boolean visible;
    /**
     * Color held as a packed long, passed to drawActionRow unchanged.
     */
    public final long color;
    public final boolean enabled;
    public final y4.a_2 onPrimary;
    public final y4.a_2 onSecondary;
    public final y4.a_2 onTertiary;
    public final y4.a_2 onDismiss;
    public final int changedFlags;

    public SectionContent(boolean visible, long color, boolean enabled, y4.a_2 onPrimary, y4.a_2 onSecondary, y4.a_2 onTertiary, y4.a_2 onDismiss, int changedFlags) {
        this.visible = visible;
        this.color = color;
        this.enabled = enabled;
        this.onPrimary = onPrimary;
        this.onSecondary = onSecondary;
        this.onTertiary = onTertiary;
        this.onDismiss = onDismiss;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        w0.Composer composer = (w0.Composer)composerValue;
        ((Integer)changedValue).intValue();
        // The stored flags get their low bit set before w0.d_2.b0.
        int changed = w0.d_2.b0(this.changedFlags | 1);
        long color2 = this.color;
        boolean enabled = this.enabled;
        y4.a_2 onPrimary = this.onPrimary;
        y4.a_2 onSecondary = this.onSecondary;
        y4.a_2 onTertiary = this.onTertiary;

        ActivityScreensKt.drawActionRow(
            this.visible,
            color2,
            enabled,
            onPrimary,
            onSecondary,
            onTertiary,
            this.onDismiss,
            composer,
            changed
        );
        return l4.Unit.a;
    }
}
