/*
 * Redraws a progress bar by calling ActivityScreensKt.showProgressBar with a BoxScope, a
 * PullToRefreshState, an enabled flag, a width, a color and an elevation, plus the composer it
 * receives. Both kind branches make exactly the same call, so kind has no effect on the result.
 * Every field is final, so each call repeats the bar with identical inputs.
 */
package app.wallet.ui4;

public final class LayoutContent implements kotlin.jvm.functions.Function2 {
    public final int kind;
    /**
     * Named modifier but typed as a BoxScope. It is passed as the first argument of
     * showProgressBar.
     */
    public final androidx.compose.foundation.layout.BoxScope modifier;
    /**
     * Named shape but holding a PullToRefreshState, passed second to showProgressBar.
     */
    public final androidx.compose.material3.pulltorefresh.PullToRefreshState shape;
    public final boolean enabled;
    public final float width;
    public final long color;
    public final float elevation;
    public final int changedFlags;

    /**
     * kind is the last parameter, while the remaining order matches showProgressBar's arguments.
     */
    public LayoutContent(androidx.compose.foundation.layout.BoxScope modifier, androidx.compose.material3.pulltorefresh.PullToRefreshState shape, boolean enabled, float width, long color, float elevation, int changedFlags, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.shape = shape;
        this.enabled = enabled;
        this.width = width;
        this.color = color;
        this.elevation = elevation;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        // Both cases run identical code, so any kind value draws the same progress bar.
        switch (this.kind){
            case 0: {
                w0.Composer composer = (w0.Composer)composerValue;
                ((Integer)changedValue).intValue();
                // The low bit is set on the stored flags before w0.d_2.b0. The incoming changed
                // value is only unboxed, and a non-Integer argument throws.
                int changed = w0.d_2.b0(this.changedFlags | 1);
                long color2 = this.color;
                float elevation2 = this.elevation;

                ActivityScreensKt.showProgressBar(
                    this.modifier,
                    this.shape,
                    this.enabled,
                    this.width,
                    color2,
                    elevation2,
                    composer,
                    changed
                );
                return l4.Unit.a;
            }
            // Covers every kind except 0 and matches case 0 line for line.
            default: {
                w0.Composer composer2 = (w0.Composer)composerValue;
                ((Integer)changedValue).intValue();
                int changed2 = w0.d_2.b0(this.changedFlags | 1);
                long color2 = this.color;
                float elevation2 = this.elevation;

                ActivityScreensKt.showProgressBar(
                    this.modifier,
                    this.shape,
                    this.enabled,
                    this.width,
                    color2,
                    elevation2,
                    composer2,
                    changed2
                );
                return l4.Unit.a;
            }
        }
    }
}
