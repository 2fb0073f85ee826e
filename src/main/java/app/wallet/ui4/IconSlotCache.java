/*
 * Builds three static E0.c_2 objects at class load around the titleText, iconButton and dividerBox
 * slot lambdas, which draw the title icon, the p0.f_2.m() icon and the p0.i.h() icon.
 */
package app.wallet.ui4;

public abstract class IconSlotCache {
    public static final E0.c_2 primarySlot;
    public static final E0.c_2 secondarySlot;
    public static final E0.c_2 tertiarySlot;

    static {
        primarySlot = new E0.c_2(1810486291, ComposeSlotLambdas.titleText, false);
        secondarySlot = new E0.c_2(2024834599, ComposeSlotLambdas.iconButton, false);
        tertiarySlot = new E0.c_2(-1562668592, ComposeSlotLambdas.dividerBox, false);
    }
}
