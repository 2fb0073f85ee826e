/*
 * Draws the app mark as a rounded square filled with a brush. One overload takes a plain colour;
 * the other picks a theme colour or gradient from the dark flag and the variant. Both end in one
 * private shape, so the size and corner rule live in one place.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.branding.LogoVariant
import theme.Accent
import theme.AccentDark
import theme.AccentLight

/** The app's mark (a placeholder shape): a rounded square of the given size. */
@Composable
fun AppLogo(color: Color, size: Dp) = LogoShape(SolidColor(color), size)

@Composable
fun AppLogo(dark: Boolean, size: Int, variant: LogoVariant) {
    val brush = when (variant) {
        // The gradient starts at Accent and ends at the dark or light accent, in linearGradient's
        // default direction.
        LogoVariant.Gradient -> Brush.linearGradient(listOf(Accent, if (dark) AccentDark else AccentLight))
        LogoVariant.Solid -> SolidColor(if (dark) AccentDark else AccentLight)
    }
    LogoShape(brush, size.dp)
}

@Composable
private fun LogoShape(brush: Brush, size: Dp) {
    // The corner radius scales with the size: a 40 dp logo gets 11.2 dp corners.
    Box(Modifier.size(size).clip(RoundedCornerShape(size * 0.28f)).background(brush))
}
