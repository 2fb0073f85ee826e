/*
 * Acts as a view factory that takes a Context. It builds a P.k_2, obtains a future from L2.e_2.E
 * and registers a CameraStarter on that future, then returns the view. The binding work happens
 * later in CameraStarter, which receives the same future, view, scanner, state holders, extras and
 * callback. The listener runs on the main executor.
 */
package app.wallet.ui4

import android.content.Context
import com.google.mlkit.vision.barcode.BarcodeScanner

/** Creates the camera preview view and binds the camera once the camera provider is ready. */
class CameraScannerFactory(
    val state: w0.U_2<androidx.camera.lifecycle.ProcessCameraProvider?>,
    val lifecycleOwner: androidx.lifecycle.u_2,
    val scanner: BarcodeScanner,
    val result: w0.U_2<Boolean>,
    val extras: Map<*, *>,
    val onResult: (String) -> Unit,
    val mode: Int,
) : (Context) -> P.k_2 {

    override fun invoke(context: Context): P.k_2 {
        // Both branches are built the same way and differ only in the mode passed on: mode 0
        // passes 0, and every other mode passes 1.
        return when (mode) {
            0 -> {
                val previewView = P.k_2(context)
                val future = L2.e_2.E(context)
                // The future itself is handed to CameraStarter so the listener can read its result
                // once it completes.
                future.addListener(
                    CameraStarter(future, state, lifecycleOwner, previewView, context, scanner, result, extras, onResult, 0),
                    J1.a_2.getMainExecutor(context),
                )
                // The view is returned at once; it exists before the camera provider is ready.
                previewView
            }
            else -> {
                val previewView = P.k_2(context)
                val future = L2.e_2.E(context)
                future.addListener(
                    CameraStarter(future, state, lifecycleOwner, previewView, context, scanner, result, extras, onResult, 1),
                    J1.a_2.getMainExecutor(context),
                )
                previewView
            }
        }
    }
}
