package theme

import androidx.compose.foundation.background
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

/** Whether the screens draw their dark palette. ExmeTheme provides it from the theme setting. */
val LocalDarkTheme: ProvidableCompositionLocal<Boolean> = staticCompositionLocalOf { false }

/** The same flag under the names that the decompiled screens read it by. */
object ThemeLocals {
    @JvmField val LocalDarkTheme = theme.LocalDarkTheme
    @JvmField val localDarkTheme = theme.LocalDarkTheme
    @JvmField val darkTheme = theme.LocalDarkTheme
}

object DarkThemeLocal {
    @JvmField val LOCAL = LocalDarkTheme
    @JvmField val local = LocalDarkTheme
    @JvmField val LocalIsDarkTheme = LocalDarkTheme

    val current: Boolean
        @Composable @ReadOnlyComposable get() = LocalDarkTheme.current
}

/** Provides the dark flag and the matching Material colours to content. */
@Composable
fun AppTheme(darkTheme: Boolean, content: @Composable () -> Unit) {
    val scheme = if (darkTheme) {
        darkColorScheme(
            primary = AccentDark, onPrimary = BackgroundDark, background = BackgroundDark,
            onBackground = TextPrimaryDark, surface = BackgroundDark, onSurface = TextPrimaryDark,
            surfaceVariant = CardDark, onSurfaceVariant = TextSecondaryDark, error = ErrorDark,
            outline = MutedDark,
        )
    } else {
        lightColorScheme(
            primary = AccentLight, onPrimary = CardLight, background = BackgroundLight,
            onBackground = TextPrimaryLight, surface = BackgroundLight, onSurface = TextPrimaryLight,
            surfaceVariant = CardLight, onSurfaceVariant = TextSecondaryLight, error = ErrorLight,
            outline = MutedLight,
        )
    }
    CompositionLocalProvider(LocalDarkTheme provides darkTheme) {
        MaterialTheme(colorScheme = scheme, content = content)
    }
}

/** Fills the screen with the background of the current palette. */
fun Modifier.screenBackground(): Modifier = composed {
    background(if (LocalDarkTheme.current) BackgroundDark else BackgroundLight)
}
