package A

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/** androidx.compose.ui.graphics.Brush.Companion, with the parameters that the shrinker kept. */
object c_2 {
    /** linearGradient(colors, start = Offset.Zero, end): offsets come packed. */
    @JvmStatic
    fun h(colors: List<Color>, end: Long, mask: Int): Brush = Brush.linearGradient(colors, Offset.Zero, offset(end))

    /** radialGradient(colors, radius): bit 2 of the mask leaves the radius out. */
    @JvmStatic
    fun k(colors: List<Color>, radius: Float, mask: Int): Brush =
        if (mask and 4 != 0) Brush.radialGradient(colors) else Brush.radialGradient(colors, radius = radius)

    /** verticalGradient(colorStops). */
    @JvmStatic
    fun l(stops: Array<Pair<Float, Color>>): Brush = Brush.verticalGradient(*stops)

    /** The Offset of a packed value. */
    @JvmStatic
    fun offset(packed: Long): Offset = Offset(Float.fromBits((packed shr 32).toInt()), Float.fromBits(packed.toInt()))
}
