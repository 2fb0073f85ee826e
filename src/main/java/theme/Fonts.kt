package theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import app.briveno.wallet.R

// The three families of the screens: body text, headings and amounts, addresses and figures.
// Copies of the DejaVu Sans, Sans Condensed and Sans Mono fonts.
val BodyFontFamily = FontFamily(Font(R.font.body_regular), Font(R.font.body_bold, FontWeight.Bold))
val HeadingFontFamily = FontFamily(Font(R.font.heading_regular), Font(R.font.heading_bold, FontWeight.Bold))
val MonoFontFamily = FontFamily(Font(R.font.mono_regular), Font(R.font.mono_bold, FontWeight.Bold))

fun bodyFontFamily(): FontFamily = BodyFontFamily
fun displayFontFamily(): FontFamily = HeadingFontFamily

/** The families under the names that the screens read them by. */
object AppFonts {
    @JvmField val primary = BodyFontFamily
    @JvmField val Primary = BodyFontFamily
    @JvmField val body = BodyFontFamily
    @JvmField val main = BodyFontFamily
    @JvmField val sans = BodyFontFamily
    @JvmField val LabelFamily = BodyFontFamily
    @JvmField val title = HeadingFontFamily
    @JvmField val accent = HeadingFontFamily
    @JvmField val secondary = MonoFontFamily
    @JvmField val Secondary = MonoFontFamily
    @JvmField val mono = MonoFontFamily
    @JvmField val address = MonoFontFamily
    @JvmField val ValueFamily = MonoFontFamily
}
