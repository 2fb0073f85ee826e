package theme

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import app.wallet.query.NetworkOption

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

/** The theme setting as a flag: the system's choice unless light or dark is set. */
@Composable
fun isDarkTheme(option: NetworkOption?): Boolean = when (option) {
    NetworkOption.DARK -> true
    NetworkOption.LIGHT -> false
    NetworkOption.SYSTEM, null -> isSystemInDarkTheme()
}

/** Fills the screen with the background of the current palette. */
fun Modifier.screenBackground(): Modifier = composed {
    background(if (LocalDarkTheme.current) BackgroundDark else BackgroundLight)
}
