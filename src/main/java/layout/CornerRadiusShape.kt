package layout

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

/**
 * The scrollable containers' clip shapes, merged: the bounds grown by LayoutConstants.defaultHeight
 * (in dp, the largest shadow drawn) across the scroll axis, so that the children's shadows are not
 * cut there. Kind 4 grows above and below (horizontal scrolling), any other kind left and right.
 */
class CornerRadiusShape(private val kind: Int) : Shape {
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        val grow = with(density) { LayoutConstants.defaultHeight.dp.roundToPx().toFloat() }
        return Outline.Rectangle(
            if (kind == 4) Rect(0f, -grow, size.width, size.height + grow) else Rect(-grow, 0f, size.width + grow, size.height)
        )
    }
}
