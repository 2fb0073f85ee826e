package Z4

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/** ShadowKt as the compiled code calls it. */
object d_2 {
    /** Modifier.shadow(elevation, shape, clip, ambientColor, spotColor); bit 2 of [mask] leaves clip at its default. */
    @JvmStatic
    fun V(modifier: Modifier, elevation: Float, shape: Shape, ambientColor: Long, spotColor: Long, mask: Int): Modifier =
        modifier.shadow(elevation.dp, shape, elevation > 0f, Color(ambientColor.toULong()), Color(spotColor.toULong()))
}
