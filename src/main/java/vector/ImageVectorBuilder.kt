/*
 * Extends V0.e_2 with the same nine constructor arguments and gives two of its calls plainer
 * names: build returns b(), and the static addPath passes the builder, path nodes, fill type and
 * brush to V0.e_2.a.
 */
package vector

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.vector.ImageVector

/** V0.e_2 (ImageVector.Builder) under the names that part of the code gives it. */
class ImageVectorBuilder(
    name: String, defaultWidth: Float, defaultHeight: Float, viewportWidth: Float, viewportHeight: Float,
    tintColor: Long, tintBlendMode: Int, autoMirror: Boolean, mask: Int,
) : V0.e_2(name, defaultWidth, defaultHeight, viewportWidth, viewportHeight, tintColor, tintBlendMode, autoMirror, mask) {
    fun build(): ImageVector = b()

    companion object {
        @JvmStatic
        fun addPath(builder: ImageVectorBuilder, nodes: List<*>, fillType: Int, fill: Brush) = V0.e_2.a(builder, nodes, fillType, fill)
    }
}
