package R0

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import A.c_2.offset

/**
 * androidx.compose.ui.graphics.drawscope.DrawScope: a scope that the library hands in, wrapped
 * (`d_2(scope)`), and its defaulted calls as statics; offsets and sizes come packed.
 */
class d_2(private val base: DrawScope) : DrawScope by base {
    /** getSize. */
    fun e(): Size = base.size

    /** Dp.toPx of [dp] dp. */
    fun C(dp: Int): Float = with(base) { dp.dp.toPx() }

    companion object {
        /**
         * drawImage(image, srcOffset, srcSize, dstOffset, dstSize, alpha): bits 1, 2, 3, 4 and 5 of
         * the mask leave them out (the source is then the whole image, the destination its place).
         */
        @JvmStatic
        fun L(scope: DrawScope, image: ImageBitmap, srcOffset: Long, srcSize: Long, dstOffset: Long, dstSize: Long,
              alpha: Float, colorFilter: androidx.compose.ui.graphics.ColorFilter?, filterQuality: Int, mask: Int) {
            val src = if (mask and 4 != 0) IntSize(image.width, image.height) else intSize(srcSize)
            scope.drawImage(
                image,
                if (mask and 2 != 0) IntOffset.Zero else intOffset(srcOffset), src,
                if (mask and 8 != 0) IntOffset.Zero else intOffset(dstOffset),
                if (mask and 16 != 0) src else intSize(dstSize),
                if (mask and 32 != 0) 1f else alpha,
                colorFilter = if (mask and 128 != 0) null else colorFilter,
                filterQuality = if (mask and 512 != 0) DrawScope.DefaultFilterQuality else quality(filterQuality),
            )
        }

        /** drawPath(path, color, alpha, style): bits 3 and 4 of the mask leave alpha and style out. */
        @JvmStatic
        fun i0(scope: DrawScope, path: P0.AndroidPath, color: Long, alpha: Float, style: DrawStyle?, mask: Int) =
            scope.drawPath(
                path.path, Color(color.toULong()), if (mask and 4 != 0) 1f else alpha,
                if (mask and 8 != 0) Fill else style!!,
            )

        /** drawCircle(brush, radius, center): bit 2 of the mask leaves the center out. */
        @JvmStatic
        fun v0(scope: DrawScope, brush: Brush, radius: Float, center: Long, mask: Int) =
            scope.drawCircle(brush, radius, if (mask and 4 != 0) scope.center else offset(center))

        /** drawCircle(color, radius, center, style): bits 2 and 4 of the mask leave center and style out. */
        @JvmStatic
        fun r0(scope: DrawScope, color: Long, radius: Float, center: Long, style: DrawStyle?, mask: Int) =
            scope.drawCircle(
                Color(color.toULong()), radius, if (mask and 4 != 0) scope.center else offset(center),
                style = if (mask and 16 != 0) Fill else style!!,
            )

        /** drawRect(color, topLeft, size): bits 1 and 2 of the mask leave them out. */
        @JvmStatic
        fun x0(scope: DrawScope, color: Long, topLeft: Long, size: Long, alpha: Float, mask: Int) {
            val tl = if (mask and 2 != 0) androidx.compose.ui.geometry.Offset.Zero else offset(topLeft)
            scope.drawRect(
                Color(color.toULong()),
                tl,
                if (mask and 4 != 0) Size(scope.size.width - tl.x, scope.size.height - tl.y) else size(size),
                if (mask and 8 != 0) 1f else alpha,
            )
        }

        /** drawRect(brush): the other parameters are left out. */
        @JvmStatic
        fun b0(scope: DrawScope, brush: Brush, topLeft: Long, size: Long, alpha: Float, style: DrawStyle?, mask: Int) =
            scope.drawRect(brush)

        private fun size(packed: Long): Size = Size(Float.fromBits((packed shr 32).toInt()), Float.fromBits(packed.toInt()))

        private fun intOffset(packed: Long) = IntOffset((packed shr 32).toInt(), packed.toInt())

        private fun quality(value: Int): FilterQuality =
            listOf(FilterQuality.None, FilterQuality.Low, FilterQuality.Medium, FilterQuality.High).first { it.value == value }

        private fun intSize(packed: Long) = IntSize((packed shr 32).toInt(), packed.toInt())
    }
}
