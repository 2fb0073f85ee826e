/*
 * Runs the same camera setup as CameraBindRunnable, with BarcodeAnalyzer2 as the analyzer. That
 * analyzer also gets the scanning flag and the result map, so frames are skipped while a scan
 * result is being handled. The provider is published to state, the preview is connected to the
 * view, and the analysis keeps only the latest 1280x720 target frame. Both use cases are bound to
 * the back camera after all earlier bindings are cleared. A binding exception is caught here and
 * is not logged.
 */
package app.wallet.ui4

import android.content.Context
import android.util.Size
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.google.common.util.concurrent.ListenableFuture
import com.google.mlkit.vision.barcode.BarcodeScanner

class CameraBindWithPreviewRunnable(
    val cameraProviderFuture: ListenableFuture<ProcessCameraProvider>,
    val cameraProviderState: MutableState<ProcessCameraProvider?>,
    val lifecycleOwner: LifecycleOwner,
    val previewView: PreviewView,
    val context: Context,
    val barcodeScanner: BarcodeScanner,
    val isScanningState: MutableState<Any?>,
    val scanResultMap: Map<Any?, Any?>,
    val onScanResult: (String) -> Unit,
    val scanResultState: MutableState<Any?>,
) : Runnable {
    override fun run() {
        val lifecycleOwner = this.lifecycleOwner
        // get() blocks the calling thread until the provider is available.
        val cameraProvider = this.cameraProviderFuture.get()
        // The provider is stored before the try block, so the state holds it even if binding later
        // throws.
        this.cameraProviderState.value = cameraProvider

        val preview = Preview.Builder().build()
        val surfaceProvider = this.previewView.surfaceProvider
        preview.setSurfaceProvider(surfaceProvider)

        val builder = ImageAnalysis.Builder()
        val resolution = Size(1280, 720)

        builder.setTargetResolution(resolution)
        builder.setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)

        val imageAnalysis = builder.build()
        // Each analyze call, including scan setup and the dropped-frame check, runs on the main
        // thread.
        val mainExecutor = ContextCompat.getMainExecutor(this.context)

        val delegate = BarcodeAnalyzer2(
            barcodeScanner = this.barcodeScanner,
            isScanningState = this.isScanningState,
            scanResultMap = this.scanResultMap,
            onScanResult = this.onScanResult,
            scanResultState = this.scanResultState,
        )

        imageAnalysis.setAnalyzer(mainExecutor, delegate)

        try {
            // Clearing old bindings before the new bind avoids stacking use cases from an earlier
            // run.
            cameraProvider.unbindAll()
            val select = CameraSelector.DEFAULT_BACK_CAMERA
            cameraProvider.bindToLifecycle(lifecycleOwner, select, preview, imageAnalysis)
        } catch (exception: Exception) {
            // A failed binding leaves the camera unbound.
        }
    }
}
