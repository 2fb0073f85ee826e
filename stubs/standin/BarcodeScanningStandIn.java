package standin;

import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for ML Kit's scanner factory, whose scanners need a native model that Robolectric
 * cannot load: each client it gives is a {@link ScannerStandIn}. Enabled with
 * {@code @Config(shadows = BarcodeScanningStandIn.class, instrumentedPackages = "com.google.mlkit.vision.barcode")}.
 */
@Implements(BarcodeScanning.class)
public class BarcodeScanningStandIn {
    @Implementation
    protected static BarcodeScanner getClient() {
        return new ScannerStandIn();
    }
}
