/*
 * Opens one of several scanner screens with a result callback, picked by variant. Variant 0 goes
 * to KeystoneConnectUi.barcodeScanner, 1 and 2 to KeystoneSignKt.showCameraScanner, 3 and 4 to
 * SignScreensKt.QrScanner, and any other value to QrScannerScreensKt.BarcodeCamera. Each branch
 * first passes changedFlags, with bit 0 set, through w0.d_2.b0.
 */
package app.wallet.ui4;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SwitchLambda implements Function2 {
    public final int variant;
    public final Function1 onResult;
    public final int changedFlags;

    /**
     * The parameter order is changedFlags, variant, onResult, which differs from the field order;
     * swapping the two ints at a call site silently picks a different screen.
     */
    public SwitchLambda(int changedFlags, int variant, Function1 onResult) {
        this.variant = variant;
        this.onResult = onResult;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        int variant = this.variant;
        w0.o_2 composer = (w0.o_2) composerObject;
        ((Integer) changed).intValue();
        switch (variant) {
            case 0: {
                int flags = w0.d_2.b0(this.changedFlags | 1);
                KeystoneConnectUi.barcodeScanner(this.onResult, composer, flags);
                return Unit.INSTANCE;
            }
            case 1: {
                int flags2 = w0.d_2.b0(this.changedFlags | 1);
                KeystoneSignKt.showCameraScanner(this.onResult, composer, flags2);
                return Unit.INSTANCE;
            }
            case 2: {
                int flags3 = w0.d_2.b0(this.changedFlags | 1);
                KeystoneSignKt.showCameraScanner(this.onResult, composer, flags3);
                return Unit.INSTANCE;
            }
            case 3: {
                int flags4 = w0.d_2.b0(this.changedFlags | 1);
                SignScreensKt.QrScanner(this.onResult, composer, flags4);
                return Unit.INSTANCE;
            }
            case 4: {
                int flags5 = w0.d_2.b0(this.changedFlags | 1);
                SignScreensKt.QrScanner(this.onResult, composer, flags5);
                return Unit.INSTANCE;
            }
            default: {
                int flags6 = w0.d_2.b0(this.changedFlags | 1);
                QrScannerScreensKt.BarcodeCamera(this.onResult, composer, flags6);
                return Unit.INSTANCE;
            }
        }
    }
}
