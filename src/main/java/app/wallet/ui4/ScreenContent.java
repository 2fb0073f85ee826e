/*
 * Redraws a scan stage by calling scanStage with ten values captured at construction, plus the
 * composer it receives. The captured values are a ThemeColors object, two flags, a label, five
 * y4.a_2 callbacks and one Function1. Every field is final, so repeated calls pass identical
 * inputs.
 */
package app.wallet.ui4;

import app.onboarding.ThemeColors;

public final class ScreenContent implements kotlin.jvm.functions.Function2 {
    /**
     * Named state but typed ThemeColors. It is passed first to scanStage.
     */
    public final ThemeColors state;
    public final boolean enabled;
    public final boolean visible;
    public final String label;
    public final y4.a_2 onPrimary;
    public final y4.a_2 onSecondary;
    public final y4.a_2 onTertiary;
    public final y4.a_2 onQuaternary;
    public final kotlin.jvm.functions.Function1 onChange;
    public final y4.a_2 onSubmit;
    public final int changedFlags;

    public ScreenContent(ThemeColors state, boolean enabled, boolean visible, String label, y4.a_2 onPrimary, y4.a_2 onSecondary, y4.a_2 onTertiary, y4.a_2 onQuaternary, kotlin.jvm.functions.Function1 onChange, y4.a_2 onSubmit, int changedFlags) {
        this.state = state;
        this.enabled = enabled;
        this.visible = visible;
        this.label = label;
        this.onPrimary = onPrimary;
        this.onSecondary = onSecondary;
        this.onTertiary = onTertiary;
        this.onQuaternary = onQuaternary;
        this.onChange = onChange;
        this.onSubmit = onSubmit;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        w0.Composer composer = (w0.Composer)composerValue;
        ((Integer)changedValue).intValue();
        // The low bit is set on the stored flags before w0.d_2.b0, and the result becomes
        // scanStage's last argument.
        int changed = w0.d_2.b0(this.changedFlags | 1);

        KeystoneConnectUi.scanStage(
            this.state,
            this.enabled,
            this.visible,
            this.label,
            this.onPrimary,
            this.onSecondary,
            this.onTertiary,
            this.onQuaternary,
            this.onChange,
            this.onSubmit,
            composer,
            changed
        );

        return l4.Unit.a;
    }
}
