package app.onboarding;

public final class ThemeColors {
    /**
     * Brightness is stored as given, with no range enforced here.
     */
    public final float brightness;
    public final long primaryColor;
    public final long secondaryColor;
    public final long surfaceColor;
    public final long outlineColor;
    public final long borderColor;
    public final long hoverColor;
    public final long pressedColor;

    // Each colour blends two variants by the brightness value.
    public ThemeColors(float f) {
        this.brightness = f;
        long baseColor = P0.N_2.d(4279640110L);
        long overlayColor = P0.w_2.d;
        this.primaryColor = P0.N_2.y(baseColor, overlayColor, f);
        this.secondaryColor = P0.N_2.y(P0.N_2.d(4287272872L), P0.N_2.d(4287867332L), f);
        this.surfaceColor = P0.N_2.y(P0.N_2.d(4283064438L), P0.N_2.d(4289709278L), f);
        this.outlineColor = P0.N_2.y(P0.N_2.d(4286617003L), P0.N_2.d(4286485421L), f);
        // Border and primary both use overlayColor as a variant. Border passes it through c with
        // 0.8 and 0.08.
        this.borderColor = P0.N_2.y(P0.w_2.c(0.8f, overlayColor), P0.w_2.c(0.08f, overlayColor), f);
        this.hoverColor = P0.N_2.y(P0.w_2.c(0.22f, P0.N_2.d(4286092980L)), P0.w_2.c(0.16f, P0.N_2.d(4287413995L)), f);
        this.pressedColor = P0.N_2.y(P0.w_2.c(0.35f, P0.N_2.d(4284388296L)), P0.w_2.c(0.5f, P0.N_2.d(4288073200L)), f);
    }

    public final long getSecondaryColor() {
        return this.secondaryColor;
    }

    /**
     * Dark from 0.5 upward inclusive: 0.5 gives true and 0.49 gives false.
     */
    public final boolean isDark() {
        return this.brightness >= 0.5f;
    }

    public final long getPrimaryColor() {
        return this.primaryColor;
    }
}
