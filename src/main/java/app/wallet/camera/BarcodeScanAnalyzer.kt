/*
 * A CameraX analyzer that passes each frame to an ML Kit barcode scanner and reports the first
 * decoded raw value through onResult. The shared scanned flag is read on the analysis path and
 * read and set on the success path, so a value is delivered once. CloseImageListener, given the
 * frame and kind, is attached on completion, which runs after success or failure alike.
 */
package app.wallet.camera

import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.compose.runtime.MutableState
import app.wallet.ui4.CloseImageListener
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.common.InputImage

/** Feeds camera frames to the barcode scanner and hands the first code read to onResult, once. */
class BarcodeScanAnalyzer(
    private val barcodeScanner: BarcodeScanner,
    private val scanned: MutableState<Any?>,
    private val onResult: (String) -> Unit,
    private val kind: Int,
) : ImageAnalysis.Analyzer {

    @OptIn(ExperimentalGetImage::class)
    override fun analyze(imageProxy: ImageProxy) {
        val mediaImage = imageProxy.image
        // Frames are dropped once a code has been delivered.
        if (mediaImage == null || scanned.value == true) {
            // Frames are closed on this early path too, since CameraX's analysis delivers no
            // further images while one is held open.
            imageProxy.close()
            return
        }
        barcodeScanner.process(InputImage.fromMediaImage(mediaImage, imageProxy.imageInfo.rotationDegrees))
            .addOnSuccessListener { barcodes ->
                val raw = barcodes.firstOrNull()?.rawValue
                // Checked again here because several frames can be in the scanner at once. The
                // flag is set before onResult, so a later success finds it true and delivers
                // nothing.
                if (raw != null && scanned.value != true) {
                    scanned.value = true
                    onResult(raw)
                }
            }
            .addOnCompleteListener(CloseImageListener(imageProxy, kind))
    }
}
