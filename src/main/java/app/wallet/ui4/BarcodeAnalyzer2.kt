/*
 * Feeds camera frames to an ML Kit barcode scanner and passes each successful result to a handler
 * built from the shared result map, callback and state holders. A frame with no image, or one that
 * arrives while the scanning flag is true, is closed and dropped at once. Otherwise the frame
 * stays open until the scan task finishes.
 */
package app.wallet.ui4

import android.media.Image
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.compose.runtime.MutableState
import browser.WalletActionHandler as BarcodeResultHandler
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.common.InputImage

class BarcodeAnalyzer2(
    val barcodeScanner: BarcodeScanner,
    val isScanningState: MutableState<Any?>,
    val scanResultMap: Map<Any?, Any?>,
    val onScanResult: (String) -> Unit,
    val scanResultState: MutableState<Any?>,
) : ImageAnalysis.Analyzer {
    override fun analyze(imageProxy: ImageProxy) {
        val mediaImage: Image? = imageProxy.image

        // The proxy has to be closed on this path as well, because CameraX sends no further frames
        // to the analyzer until the current one is closed.
        if (mediaImage == null || this.isScanningState.value == true) {
            imageProxy.close()
            return
        }

        val rotationDegrees = imageProxy.imageInfo.rotationDegrees
        val value: InputImage = InputImage.fromMediaImage(mediaImage, rotationDegrees)

        val taskResult = this.barcodeScanner.process(value)

        val resultHandler = BarcodeResultHandler(
            this.scanResultMap,
            this.onScanResult,
            this.isScanningState,
            this.scanResultState,
            7,
        )

        taskResult.addOnSuccessListener { resultHandler(it) }
        // The image is closed on completion rather than on success, so it is released even when
        // the scan fails.
        taskResult.addOnCompleteListener(CloseImageListener(
            imageProxy = imageProxy,
            variant = 0,
        ))
    }
}
