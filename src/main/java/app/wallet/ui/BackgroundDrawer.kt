/*
 * Paints one of several backgrounds, picked by the integer mode and the theme flag. It is a
 * one-argument function that Compose can call either as a graphics-layer block or as a draw block.
 * Modes 0, 1 and 3 expect a GraphicsLayerScope and only set its alpha. Every other mode, including
 * any unknown value, expects a DrawScope and paints rectangles, gradients or circles. The argument
 * is cast without a check, so each mode must be paired with the matching scope or a
 * ClassCastException is thrown.
 */
package app.wallet.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

/**
 * Both fields are read-only vals, so changing the theme or mode means building a new instance.
 */
class BackgroundDrawer(
    val isDarkTheme: Boolean,
    val mode: Int
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                val scope = p1 as GraphicsLayerScope
                // Alpha 0 in light theme hides the whole layer, so whatever it wraps shows only in
                // dark theme.
                scope.alpha = if (isDarkTheme) 1f else 0f
            }
            // Behaves exactly like mode 0.
            1 -> {
                val scope = p1 as GraphicsLayerScope
                scope.alpha = if (isDarkTheme) 1f else 0f
            }
            // Fills the whole area with a diagonal gradient from the top-left to the bottom-right
            // corner. The end point comes from size, so the gradient stretches with the area.
            2 -> (p1 as DrawScope).run {
                // Fixed at full opacity, so this rect fully covers whatever was drawn below it.
                val alpha = 1f
                val start = Offset.Zero
                val end = Offset(size.width, size.height)
                val brush = if (isDarkTheme) {
                    Brush.linearGradient(
                        colors = listOf(Color(0xFF294271), Color(0xFF182C4D), Color(0xFF0E1B31)),
                        start = start,
                        end = end
                    )
                } else {
                    // The light variant has two colour stops, against three for dark.
                    Brush.linearGradient(listOf(Color(0xFFFEFDFC), Color(0xFFEDF3FA)), start, end)
                }
                drawRect(brush = brush, alpha = alpha)
            }
            3 -> {
                val scope = p1 as GraphicsLayerScope
                // Unlike modes 0 and 1, light theme keeps the layer partly visible at 45% opacity
                // instead of hiding it.
                scope.alpha = if (isDarkTheme) 1f else 0.45f
            }
            // Uses the same diagonal base as mode 2, with a three-stop light gradient, then draws
            // two soft glow circles on top.
            4 -> (p1 as DrawScope).run {
                val start = Offset.Zero
                val end = Offset(size.width, size.height)
                val brush = if (isDarkTheme) {
                    Brush.linearGradient(
                        colors = listOf(Color(0xFF294271), Color(0xFF182C4D), Color(0xFF0E1B31)),
                        start = start,
                        end = end
                    )
                } else {
                    Brush.linearGradient(
                        colors = listOf(Color(0xFFFEFDFC), Color(0xFFEFF4FA), Color(0xFFE6EFF8)),
                        start = start,
                        end = end
                    )
                }
                // The base is drawn first so the glows blend over it; drawing it later would cover
                // them.
                drawRect(brush)

                // The glow centre sits right of and above the middle. For example, on a 360x640 dp
                // area it lands at (180+120, 320-70) = (300, 250) dp.
                val combined = Offset(size.width / 2 + 120.dp.toPx(), size.height / 2 - 70.dp.toPx())
                // The gradient radius equals the circle radius, so the colour fades to transparent
                // exactly at the circle's edge and leaves no hard rim.
                val firstGradient = Brush.radialGradient(
                    listOf(Color(0xFFFFBC8E).copy(alpha = 0.16f), Color.Transparent),
                    center = combined,
                    radius = 105.dp.toPx()
                )
                drawCircle(brush = firstGradient, radius = 105.dp.toPx(), center = combined)

                // The second glow sits left of and below the middle. With the same 360x640 dp area
                // it lands at (180-110, 320+90) = (70, 410) dp.
                val combined2 = Offset(size.width / 2 - 110.dp.toPx(), size.height / 2 + 90.dp.toPx())
                val secondGradient = Brush.radialGradient(
                    listOf(Color(0xFF78B4EB).copy(alpha = 0.2f), Color.Transparent),
                    center = combined2,
                    radius = 100.dp.toPx()
                )
                drawCircle(brush = secondGradient, radius = 100.dp.toPx(), center = combined2)
            }
            // Dark theme gets a diagonal two-stop gradient; light theme gets a flat solid fill.
            5 -> (p1 as DrawScope).run {
                if (isDarkTheme) {
                    val gradient = Brush.linearGradient(
                        listOf(Color(0xFF243B61), Color(0xFF16273F)),
                        start = Offset.Zero,
                        end = Offset(size.width, size.height)
                    )
                    drawRect(brush = gradient)
                } else {
                    drawRect(color = Color(0xFFEFF4FA))
                }
            }
            // In dark theme the radial gradient is centred at 12% of the height with a radius of
            // 85% of the height. Its last stop matches the solid base, so the glow blends into the
            // fill beyond its radius.
            6 -> (p1 as DrawScope).run {
                if (isDarkTheme) {
                    drawRect(color = Color(0xFF070B12))
                    val glass = Brush.radialGradient(
                        listOf(Color(0xFF17253F), Color(0xFF0C1320), Color(0xFF070B12)),
                        center = Offset(size.width * 0.5f, size.height * 0.12f),
                        radius = size.height * 0.85f
                    )
                    drawRect(brush = glass)
                } else {
                    // Explicit stops put the middle colour at 56% of the height instead of spacing
                    // the colours evenly.
                    val starts = listOf(
                        0f to Color(0xFFF0F6FC),
                        0.56f to Color(0xFFE2EDF7),
                        1f to Color(0xFFD6E4F1)
                    ).toTypedArray()
                    // The spread operator passes the offset/colour pairs as the vararg colour
                    // stops.
                    val gradient = Brush.verticalGradient(*starts)
                    drawRect(brush = gradient)
                }
            }
            // Mode 7 and the else branch draw the same thing.
            7 -> (p1 as DrawScope).run {
                if (isDarkTheme) {
                    val gradient = Brush.linearGradient(
                        listOf(Color(0xFF1E3357), Color(0xFF132340)),
                        start = Offset.Zero,
                        end = Offset(size.width, size.height)
                    )
                    drawRect(brush = gradient)
                } else {
                    drawRect(color = Color(0xFFF2F6FB))
                }
            }
            else -> (p1 as DrawScope).run {
                if (isDarkTheme) {
                    val gradient = Brush.linearGradient(
                        listOf(Color(0xFF1E3357), Color(0xFF132340)),
                        start = Offset.Zero,
                        end = Offset(size.width, size.height)
                    )
                    drawRect(brush = gradient)
                } else {
                    drawRect(color = Color(0xFFF2F6FB))
                }
            }
        }
    }
}
