package text

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import q1.H_2

/**
 * androidx.compose.ui.text.TextStyle as Java builds it: colour, font size, weight, family, letter
 * spacing, text align and line height, packed (0 and null leave one unset), and the mask of the
 * parameters left out; [style] is the real one.
 */
class TextStyle(color: Long, fontSize: Long, fontWeight: FontWeight?, fontFamily: FontFamily?, letterSpacing: Long, textAlign: Int, lineHeight: Long, mask: Int) {
    @JvmField
    val style = androidx.compose.ui.text.TextStyle(
        color = Color(color.toULong()), fontSize = H_2.unit(fontSize), fontWeight = fontWeight, fontFamily = fontFamily,
        letterSpacing = H_2.unit(letterSpacing), lineHeight = H_2.unit(lineHeight),
        textAlign = TextAlign.values().firstOrNull { it.hashCode() == textAlign } ?: TextAlign.Unspecified,
    )
}
