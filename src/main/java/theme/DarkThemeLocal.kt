package theme

import androidx.compose.runtime.compositionLocalOf

/** Whether the dark theme is on (the smallest form; helper "theme" owns this package). */
object DarkThemeLocal {
    @JvmField
    val local = compositionLocalOf { false }
}
