/*
 * Wraps five composable calls that take no arguments in one Function2, so Compose can call them
 * again when it restarts a scope. The variant chosen at construction picks which call runs. Each
 * invoke casts the first argument to the Composer and unboxes the second without using it. It then
 * passes the stored changed mask to the target, with bit 0 set and run through updateChangedFlags.
 */
package app.ui.actions;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.wallet.crypto.BitcoinAddressDeriver;
import app.wallet.ui4.AddressInputScreens;
import app.wallet.ui4.KeystoneConnectUi;
import app.wallet.ui4.QrScannerScreensKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ActionLambda implements Function2 {
    /**
     * Picks the target. 0 to 3 each map to one call, and any other value, negatives included,
     * falls through to AddressSeparator.
     */
    public final int variant;
    public final int $$changed;

    public ActionLambda(int changed, int variant) {
        this.variant = variant;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (variant) {
            case 0:
                // OR-ing 1 sets bit 0 of the changed mask, which Compose reads as a forced
                // recomposition of the target on restart.
                AppScreens.PreloadScreen(RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), composer);
                return Unit.INSTANCE;
            case 1:
                BitcoinAddressDeriver.deriveAddress(RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), composer);
                return Unit.INSTANCE;
            case 2:
                KeystoneConnectUi.skeleton(RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), composer);
                return Unit.INSTANCE;
            case 3:
                QrScannerScreensKt.ScanTitle(RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), composer);
                return Unit.INSTANCE;
            default:
                AddressInputScreens.AddressSeparator(RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), composer);
                return Unit.INSTANCE;
        }
    }
}
