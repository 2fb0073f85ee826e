package P0

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.lerp

/** androidx.compose.ui.graphics.ColorKt and RectangleShapeKt. */
object N_2 {
    @JvmField
    val a_3: Shape = RectangleShape

    /** Path(): a new empty path. */
    @JvmStatic
    fun h(): AndroidPath = AndroidPath()

    /** The platform direction of a Path.Direction (0 counter-clockwise, 1 clockwise). */
    @JvmStatic
    fun l(direction: Int): android.graphics.Path.Direction =
        if (direction == 1) android.graphics.Path.Direction.CW else android.graphics.Path.Direction.CCW

    /** Color(argb). */
    @JvmStatic
    fun d(argb: Long): Long = Color(argb).value.toLong()

    /** lerp(start, stop, fraction). */
    @JvmStatic
    fun y(start: Long, stop: Long, fraction: Float): Long =
        lerp(Color(start.toULong()), Color(stop.toULong()), fraction).value.toLong()
}
