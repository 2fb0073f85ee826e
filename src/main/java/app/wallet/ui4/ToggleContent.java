/*
 * Redraws an assets summary by calling ActivityScreensKt.showAssetsSummary with a count and two
 * flags captured at construction, plus the composer it receives.
 */
package app.wallet.ui4;

public final class ToggleContent implements kotlin.jvm.functions.Function2 {
    public final int count;
    public final boolean selected;
    public final boolean enabled;
    public final int changedFlags;

    /**
     * The parameter order is count, changedFlags, selected, enabled, which differs from the field
     * order. Callers must follow this signature.
     */
    public ToggleContent(int count, int changedFlags, boolean selected, boolean enabled) {
        this.count = count;
        this.selected = selected;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        w0.Composer composer = (w0.Composer)composerValue;
        ((Integer)changedValue).intValue();
        // The stored flags get their low bit set before w0.d_2.b0.
        int changed = w0.d_2.b0(this.changedFlags | 1);
        boolean selected = this.selected;
        boolean enabled = this.enabled;

        ActivityScreensKt.showAssetsSummary(
            this.count,
            selected,
            enabled,
            composer,
            changed
        );

        return l4.Unit.a;
    }
}
