/*
 * Once the camera provider future resolves, this binds the back camera to the lifecycle owner with
 * a preview and a barcode analysis stream. It stores the provider in shared state and connects the
 * preview to the view's surface. It then builds an analysis use case that keeps only the newest
 * frame and runs BarcodeScanAnalyzer on the main executor. Earlier bindings are removed before the
 * new bind, and a binding failure is logged.
 */
package app.wallet.ui4

import android.content.Context
import android.util.Log
import android.util.Size
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import app.wallet.camera.BarcodeScanAnalyzer
import com.google.common.util.concurrent.ListenableFuture
import com.google.mlkit.vision.barcode.BarcodeScanner

class CameraBindRunnable(
    val cameraProviderFuture: ListenableFuture<ProcessCameraProvider>,
    val cameraProviderState: MutableState<ProcessCameraProvider?>,
    val lifecycleOwner: LifecycleOwner,
    val previewView: PreviewView,
    val context: Context,
    val barcodeScanner: BarcodeScanner,
    val scanResultState: MutableState<Any?>,
    val onScanResult: (String) -> Unit,
) : Runnable {
    override fun run() {
        val lifecycleOwner = this.lifecycleOwner
        // get() blocks the calling thread until the future completes. Run on the future's own
        // listener, it returns at once.
        val cameraProvider = this.cameraProviderFuture.get()
        this.cameraProviderState.value = cameraProvider

        val preview = Preview.Builder().build()
        val surfaceProvider = this.previewView.surfaceProvider
        preview.setSurfaceProvider(surfaceProvider)

        val builder = ImageAnalysis.Builder()
        // CameraX treats a target resolution as a request and may pick the closest size the device
        // supports.
        val resolution = Size(1280, 720)

        builder.setTargetResolution(resolution)
        // Frames that arrive while the analyzer is busy replace the waiting frame instead of
        // queueing behind it.
        builder.setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)

        val imageAnalysis = builder.build()
        val mainExecutor = ContextCompat.getMainExecutor(this.context)

        val delegate = BarcodeScanAnalyzer(
            this.barcodeScanner,
            this.scanResultState,
            this.onScanResult,
            10,
        )

        imageAnalysis.setAnalyzer(mainExecutor, delegate)

        try {
            // Clearing every bound use case first means a repeated run replaces the earlier
            // preview and analysis instead of adding to them.
            cameraProvider.unbindAll()
            val select = CameraSelector.DEFAULT_BACK_CAMERA
            cameraProvider.bindToLifecycle(lifecycleOwner, select, preview, imageAnalysis)
        } catch (exception: Exception) {
            // A failed binding leaves the camera unbound.
            Log.e("CameraBindRunnable", "Camera binding failed", exception)
        }
    }
}
