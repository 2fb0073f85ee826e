package V0

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp

/**
 * androidx.compose.ui.graphics.vector.ImageVector.Builder(name, defaultWidth, defaultHeight,
 * viewportWidth, viewportHeight, tintColor, tintBlendMode, autoMirror): bits 5 and 6 of the mask
 * leave the tint out. [b] builds the vector.
 */
open class e_2(
    name: String, defaultWidth: Float, defaultHeight: Float, viewportWidth: Float, viewportHeight: Float,
    tintColor: Long, tintBlendMode: Int, autoMirror: Boolean, mask: Int,
) {
    @JvmField
    val builder: ImageVector.Builder = if (mask and 32 != 0) {
        ImageVector.Builder(name, defaultWidth.dp, defaultHeight.dp, viewportWidth, viewportHeight, autoMirror = autoMirror)
    } else {
        ImageVector.Builder(name, defaultWidth.dp, defaultHeight.dp, viewportWidth, viewportHeight, Color(tintColor.toULong()), autoMirror = autoMirror)
    }

    /** build. */
    fun b(): ImageVector = builder.build()

    companion object {
        /** The material icons' path: the nodes filled with [fill] under [fillType], without a stroke. */
        @JvmStatic
        fun a(builder: e_2, nodes: List<*>, fillType: Int, fill: Brush) {
            @Suppress("UNCHECKED_CAST")
            builder.builder.addPath(
                nodes as List<PathNode>, if (fillType == 1) PathFillType.EvenOdd else PathFillType.NonZero, "", fill,
                1f, null, 1f, 1f, StrokeCap.Butt, StrokeJoin.Bevel, 1f,
            )
        }
    }
}
