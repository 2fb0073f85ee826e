package P0

import android.graphics.RectF
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.asComposePath

/**
 * androidx.compose.ui.graphics.AndroidPath as the decompiled code reaches into it: [a] the
 * platform path, [b] its reused RectF; [path] is the same path for Compose's drawing calls.
 */
class AndroidPath(@JvmField val a: android.graphics.Path = android.graphics.Path()) {
    @JvmField var b: RectF? = null

    val path: Path = a.asComposePath()

    /** setFillType (0 non-zero, 1 even-odd). */
    fun f(fillType: Int) {
        path.fillType = if (fillType == 1) PathFillType.EvenOdd else PathFillType.NonZero
    }
}
