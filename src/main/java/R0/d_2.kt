package R0

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import A.c_2.offset

/** androidx.compose.ui.graphics.drawscope.DrawScope's defaulted calls; offsets and sizes come packed. */
object d_2 {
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
    fun x0(scope: DrawScope, color: Long, topLeft: Long, size: Long, alpha: Float, mask: Int) =
        scope.drawRect(
            Color(color.toULong()),
            if (mask and 2 != 0) androidx.compose.ui.geometry.Offset.Zero else offset(topLeft),
            if (mask and 4 != 0) scope.size else size(size),
        )

    /** drawRect(brush): the other parameters are left out. */
    @JvmStatic
    fun b0(scope: DrawScope, brush: Brush, topLeft: Long, size: Long, alpha: Float, style: DrawStyle?, mask: Int) =
        scope.drawRect(brush)

    private fun size(packed: Long): Size = Size(Float.fromBits((packed shr 32).toInt()), Float.fromBits(packed.toInt()))
}
