/*
 * Passes each camera frame to an ML Kit barcode scanner unless a result is already being
 * processed, and hands successful scans to a BarcodeScanHandler built from the result map, the
 * callback and the processing state. The processing state is the gate: while it is true, frames
 * are closed without being scanned.
 */
package app.wallet.ui4

import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.compose.runtime.MutableState
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.common.InputImage

/** Feeds camera frames to the barcode scanner while no scan result is being handled. */
class BarcodeAnalyzer : ImageAnalysis.Analyzer {

    private val kind: Int
    private val barcodeScanner: BarcodeScanner
    private val processing: MutableState<Boolean>
    private val resultMap: Map<*, *>
    private val onResult: (String) -> Unit

    constructor(
        barcodeScanner: BarcodeScanner,
        processing: MutableState<Boolean>,
        resultMap: Map<*, *>,
        onResult: (String) -> Unit,
        kind: Int
    ) {
        this.kind = kind
        this.barcodeScanner = barcodeScanner
        this.processing = processing
        this.resultMap = resultMap
        this.onResult = onResult
    }

    override fun analyze(imageProxy: ImageProxy) {
        @OptIn(ExperimentalGetImage::class)
        val mediaImage = imageProxy.image
        // Every path must close the ImageProxy; with STRATEGY_KEEP_ONLY_LATEST, CameraX delivers
        // no further frame until the current one is closed.
        if (mediaImage == null || processing.value) {
            imageProxy.close()
            return
        }
        // The frame's rotation is passed along so the scanner sees the image upright.
        val normalizedX = InputImage.fromMediaImage(mediaImage, imageProxy.imageInfo.rotationDegrees)
        val processTask = barcodeScanner.process(normalizedX)
        // Any kind other than 0 is folded to 1 before it reaches the handler.
        @Suppress("UNCHECKED_CAST")
        val resultHandler = BarcodeScanHandler(
            resultMap as MutableMap<Int, String>,
            onResult,
            processing,
            if (kind == 0) 0 else 1
        )

        // Closing sits in the complete listener, so the frame is released after both a successful
        // and a failed scan.
        processTask
            .addOnSuccessListener { resultHandler.invoke(it) }
            .addOnCompleteListener { imageProxy.close() }
    }
}
