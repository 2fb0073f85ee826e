/*
 * Draw callback that renders one of three outlines into the given DrawScope, chosen by kind: a
 * faded dashed rounded rectangle, an L-shaped pair of lines, or a full-colour dashed rounded
 * rectangle. Both rectangles fill the whole draw size.
 */
package app.wallet.ui3

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

class DashPathDrawer(private val color: Color, private val kind: Int) : (DrawScope) -> Unit {
    override fun invoke(p1: DrawScope) {
        with(p1) {
            when (kind) {
                0 -> {
                    val strokeColor = color.copy(alpha = 0.5f)
                    val width = 1.5.dp.toPx()
                    // Dash lengths here are raw pixels, so unlike the last branch they do not
                    // scale with screen density.
                    val stroke = Stroke(width = width, pathEffect = PathEffect.dashPathEffect(floatArrayOf(11f, 8f), 0f))
                    val radius = 14.dp.toPx()
                    drawRoundRect(strokeColor, cornerRadius = CornerRadius(radius, radius), style = stroke)
                }
                1 -> {
                    // The vertical line sits 30 dp from the left and runs from the top down to
                    // mid-height. The second line turns right from its end for 12 dp.
                    val x = 30.dp.toPx(); val y = size.height / 2f
                    drawLine(color, Offset(x, 0f), Offset(x, y), 1.2.dp.toPx())
                    drawLine(color, Offset(x, y), Offset(12.dp.toPx() + x, y), 1.2.dp.toPx())
                }
                else -> {
                    val radius = CornerRadius(16.dp.toPx(), 16.dp.toPx())
                    val width = 1.5.dp.toPx()
                    val stroke = Stroke(width = width, pathEffect = PathEffect.dashPathEffect(floatArrayOf(6.dp.toPx(), 5.dp.toPx()), 0f))
                    drawRoundRect(color, cornerRadius = radius, style = stroke)
                }
            }
        }
    }
}
