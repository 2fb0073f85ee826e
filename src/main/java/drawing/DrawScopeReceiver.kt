package drawing

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

/** CanvasDrawScope as the compiled Java reads it: sizes and offsets come packed in longs. */
class DrawScopeReceiver(private val scope: DrawScope) {
    /** The packed size of the area drawn into. */
    fun getSize(): Long = pack(scope.size.width, scope.size.height)

    companion object {
        /**
         * DrawScope.drawRect with defaults: bit 2 of [mask] draws from the origin, bit 4 to the
         * far corner, bit 8 opaque.
         */
        @JvmStatic
        fun drawRect(scope: DrawScope, color: Long, topLeft: Long, size: Long, alpha: Float, mask: Int) {
            val origin = if (mask and 2 != 0) Offset.Zero else Offset(x(topLeft), y(topLeft))
            val extent = if (mask and 4 != 0) Size(scope.size.width - origin.x, scope.size.height - origin.y) else Size(x(size), y(size))
            scope.drawRect(Color(color.toULong()), origin, extent, if (mask and 8 != 0) 1f else alpha)
        }

        private fun pack(x: Float, y: Float): Long = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)
        private fun x(packed: Long): Float = Float.fromBits((packed shr 32).toInt())
        private fun y(packed: Long): Float = Float.fromBits(packed.toInt())
    }
}
