/*
 * Cleanup for a disposable effect: it frees the CameraScanner kept in a MutableState and closes
 * the barcode scanner.
 */
package app.wallet.ui4;

import camera.CameraScanner;

import com.google.mlkit.vision.barcode.BarcodeScanner;

import common.WireParsing;

import runtime.DisposableHandle;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.DisposableEffectScope;

public final class ScannerDisposable implements DisposableHandle {
    public ScannerDisposable(DisposableEffectScope effectScope, MutableState scannerState, BarcodeScanner barcodeScanner, int kind) {
        this.kind = kind;
        this.$scannerState = scannerState;
        this.$barcodeScanner = barcodeScanner;
    }

    // Every kind releases the camera and closes the scanner the same way.
    @Override
    public final void dispose() {
        // Each step has its own try, so an error while releasing the camera still lets the barcode
        // scanner close.
        try {
            CameraScanner scanner = (CameraScanner) this.$scannerState.getValue();
            if (scanner != null) {
                scanner.release();
            }
        } catch (Throwable error) {
            // Any Throwable goes to WireParsing.failure instead of propagating out of dispose, and
            // the value that call returns is dropped.
            WireParsing.failure(error);
        }

        try {
            this.$barcodeScanner.close();
        } catch (Throwable error) {
            WireParsing.failure(error);
        }
    }

    public final int kind;
    public final MutableState $scannerState;
    public final BarcodeScanner $barcodeScanner;
}
