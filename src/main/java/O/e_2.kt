package O

import androidx.camera.core.CameraSelector

/** A camera-library static that the scanner's preview factory reads before binding: the back camera. */
object e_2 {
    @JvmField
    val g: CameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
}
