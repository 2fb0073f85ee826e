/*
 * Runs once the camera provider future completes. It stores the provider in Compose state, builds
 * a preview attached to the given PreviewView, and builds a 1280×720 analysis use case fed to a
 * BarcodeAnalyzer on the main executor. It then rebinds both to the lifecycle owner with the back
 * camera. The barcode state, result map and callback are only passed through to the analyzer. A
 * binding failure is logged and swallowed, leaving the camera unbound.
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
import com.google.common.util.concurrent.ListenableFuture
import com.google.mlkit.vision.barcode.BarcodeScanner

/** Binds the camera preview and the barcode analysis to the lifecycle once the camera provider is ready. */
class CameraStarter : Runnable {

    private val kind: Int
    private val cameraProviderFuture: ListenableFuture<ProcessCameraProvider>
    private val cameraState: MutableState<ProcessCameraProvider?>
    private val lifecycleOwner: LifecycleOwner
    private val previewView: PreviewView
    private val context: Context
    private val barcodeScanner: BarcodeScanner
    private val barcodeResult: MutableState<Boolean>
    private val resultMap: Map<*, *>
    private val onBarcode: (String) -> Unit

    constructor(
        cameraProviderFuture: ListenableFuture<ProcessCameraProvider>,
        cameraState: MutableState<ProcessCameraProvider?>,
        lifecycleOwner: LifecycleOwner,
        previewView: PreviewView,
        context: Context,
        barcodeScanner: BarcodeScanner,
        barcodeResult: MutableState<Boolean>,
        resultMap: Map<*, *>,
        onBarcode: (String) -> Unit,
        kind: Int
    ) {
        this.kind = kind
        this.cameraProviderFuture = cameraProviderFuture
        this.cameraState = cameraState
        this.lifecycleOwner = lifecycleOwner
        this.previewView = previewView
        this.context = context
        this.barcodeScanner = barcodeScanner
        this.barcodeResult = barcodeResult
        this.resultMap = resultMap
        this.onBarcode = onBarcode
    }

    /**
     * Meant to run after the future is done; otherwise get() blocks the executing thread until the
     * provider is available, and it throws if the future failed.
     */
    override fun run() {
        val cameraProviders = cameraProviderFuture
        val camProvider = cameraProviders.get()
        // Published before binding, so the state is set even when the binding below fails.
        cameraState.value = camProvider

        val preview = Preview.Builder()
        val walletPreview = preview.build()
        walletPreview.setSurfaceProvider(previewView.surfaceProvider)

        // KEEP_ONLY_LATEST drops frames that arrive while the analyzer is busy, so scanning never
        // works through a backlog; 1280×720 is only a target, and CameraX may pick the closest
        // supported size.
        val imageAnalysis = ImageAnalysis.Builder()
            .setTargetResolution(Size(1280, 720))
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            .build()

        // Analysis callbacks run on the main thread, the same thread where the analyzer reads the
        // processing state.
        val mainExecutor = ContextCompat.getMainExecutor(context)
        // kind is folded to 0 or 1 here, and the analyzer folds it the same way again.
        val barcodeAnalyzer = BarcodeAnalyzer(
            barcodeScanner = barcodeScanner,
            processing = barcodeResult,
            resultMap = resultMap,
            onResult = onBarcode,
            kind = if (kind == 0) 0 else 1
        )
        imageAnalysis.setAnalyzer(mainExecutor, barcodeAnalyzer)

        try {
            // unbindAll comes first so repeated runs do not stack use cases on one lifecycle;
            // bindToLifecycle then starts and stops the camera along with the owner.
            camProvider.unbindAll()
            camProvider.bindToLifecycle(
                lifecycleOwner,
                CameraSelector.DEFAULT_BACK_CAMERA,
                walletPreview,
                imageAnalysis
            )
        } catch (e: Exception) {
            Log.e("CameraStarter", "Camera binding failed", e)
        }
    }
}
