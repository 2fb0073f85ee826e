/*
 * Picks a Material colour scheme from the app's light or dark colour pairs. It provides that
 * scheme together with LocalDarkTheme, so Material components and the helpers such as textPrimary
 * read the same palette.
 */
package theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

/** Provides the dark flag and the matching Material colours to content. */
@Composable
fun AppTheme(darkTheme: Boolean, content: @Composable () -> Unit) {
    // The dark scheme uses the dark background as onPrimary, so text on an accent surface takes
    // the background colour.
    val scheme = if (darkTheme) {
        darkColorScheme(
            primary = AccentDark, onPrimary = BackgroundDark, background = BackgroundDark,
            onBackground = TextPrimaryDark, surface = BackgroundDark, onSurface = TextPrimaryDark,
            surfaceVariant = CardDark, onSurfaceVariant = TextSecondaryDark, error = ErrorDark,
            outline = MutedDark,
        )
    } else {
        // The light scheme uses the white card colour as onPrimary, so text on an accent surface
        // is white.
        lightColorScheme(
            primary = AccentLight, onPrimary = CardLight, background = BackgroundLight,
            onBackground = TextPrimaryLight, surface = BackgroundLight, onSurface = TextPrimaryLight,
            surfaceVariant = CardLight, onSurfaceVariant = TextSecondaryLight, error = ErrorLight,
            outline = MutedLight,
        )
    }
    // The flag is provided around MaterialTheme, so content that reads textPrimary() and the like
    // sees the same flag that chose the scheme.
    CompositionLocalProvider(LocalDarkTheme provides darkTheme) {
        MaterialTheme(colorScheme = scheme, content = content)
    }
}
