package L2

import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.ui.input.pointer.PointerInputScope

/** The transform-gesture loop of a pointer input as the compiled code enters it. */
object CoroutineLock {
    /** Detects transform gestures in [scope] until it is cancelled, handing each to [gesture]'s handler. */
    suspend fun withLock(scope: PointerInputScope, gesture: Z.g1_2) =
        scope.detectTransformGestures(gesture.panZoomLock) { centroid, pan, zoom, rotation ->
            gesture.onGesture(centroid, pan, zoom, rotation)
        }
}
