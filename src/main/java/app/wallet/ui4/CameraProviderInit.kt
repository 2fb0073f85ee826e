/*
 * Builds the camera preview view for a barcode scanner and puts off binding the camera until the
 * process camera provider is available. Invoking it with a context creates the view and requests
 * the provider future. It then registers a bind step that receives the future, the view, the
 * context, the scanner, every state holder, the executor map and the result callback. The view is
 * returned at once, so binding always happens later, when the future completes.
 */
package app.wallet.ui4

import android.content.Context
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.google.mlkit.vision.barcode.BarcodeScanner

class CameraProviderInit(
    private val previewState: MutableState<ProcessCameraProvider?>,
    private val lifecycleOwner: LifecycleOwner,
    private val scanner: BarcodeScanner,
    private val scanState: MutableState<Any?>,
    private val executorMap: Map<Any?, Any?>,
    private val onResult: (Any?) -> Unit,
    private val resultState: MutableState<Any?>
) : (Context) -> PreviewView {
    override fun invoke(ctx: Context): PreviewView {
        val context = ctx
        val previewView = PreviewView(context)
        // getInstance returns a ListenableFuture, so nothing about the camera is known yet at this
        // point.
        val cameraProviderFuture = ProcessCameraProvider.getInstance(context)
        val scanner = scanner
        val onScanResult = onResult
        val isScanningState = resultState
        val previewState = previewState
        val lifecycleOwner = lifecycleOwner
        val scanState = scanState
        val executorMap = executorMap
        // Binds the camera once the provider is ready, on the main thread
        cameraProviderFuture.addListener(
            CameraBindWithPreviewRunnable(
                cameraProviderFuture,
                previewState,
                lifecycleOwner,
                previewView,
                context,
                scanner,
                scanState,
                executorMap,
                onScanResult,
                isScanningState
            ),
            ContextCompat.getMainExecutor(context)
        )
        // At this point the view has no camera bound, because the listener runs only after the
        // future resolves.
        return previewView
    }
}
