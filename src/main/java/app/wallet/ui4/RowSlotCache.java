/*
 * Builds three static E0.c_2 objects at class load: rowSlotA wraps spacedBox, which draws the
 * divider box, while rowSlotB and rowSlotC wrap slots 5 and 6, which both draw the renderSpinner
 * indicator.
 */
package app.wallet.ui4;

public abstract class RowSlotCache {
    public static final E0.c_2 rowSlotA;
    public static final E0.c_2 rowSlotB;
    public static final E0.c_2 rowSlotC;

    static {
        rowSlotA = new E0.c_2(486635014, ComposeSlotLambdas.spacedBox, false);
        rowSlotB = new E0.c_2(-1181164979, ComposeSlotLambdas.primaryButton, false);
        rowSlotC = new E0.c_2(-610669389, ComposeSlotLambdas.secondaryButton, false);
    }
}
