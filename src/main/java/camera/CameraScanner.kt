package camera

import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.compose.runtime.State

/** The camera a scanner bound: the provider that the camera bind leaves in [provider]; release unbinds it. */
class CameraScanner(private val provider: State<ProcessCameraProvider?>) {
    fun release() {
        provider.value?.unbindAll()
    }
}
