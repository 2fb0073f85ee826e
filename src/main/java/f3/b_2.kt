package f3

import androidx.compose.ui.text.font.FontFamily
import theme.HeadingFontFamily

/** The app's font families as the compiled screens read them (b: the heading family). */
object b_2 {
    @JvmField val b: FontFamily = HeadingFontFamily
}
