/*
 * Builds two static E0.c_2 objects at class load: one wraps DappInfo.INSTANCE, the other the
 * shared tertiaryButton slot lambda, which draws through renderSpinner.
 */
package app.wallet.ui4;

// cached composable lambdas
public abstract class BottomBarSlotCache {
    public static final E0.c_2 bottomBarSlot;
    public static final E0.c_2 bottomBarAltSlot;

    static {
        bottomBarSlot = new E0.c_2(2121955629, DappInfo.INSTANCE, false);
        bottomBarAltSlot = new E0.c_2(-915259375, ComposeSlotLambdas.tertiaryButton, false);
    }
}
