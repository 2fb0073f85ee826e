/*
 * A Java-callable material3 Text with seventeen parameters, run inside the given composer. Colour
 * and the three text units arrive as Longs, while fontStyle, textAlign, onTextLayout and the
 * overflow code arrive untyped or as ints. Mask bit n replaces parameter n with a default written
 * here.
 */
package s0

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import q1.H_2
import w0.callComposable

/** androidx.compose.material3.TextKt. */
object v1_2 {
    /**
     * Text(text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing,
     * textDecoration, textAlign, lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout,
     * style): bit n of the mask leaves the n-th parameter at its default.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun b(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: Any?, fontWeight: FontWeight?,
        fontFamily: FontFamily?, letterSpacing: Long, textDecoration: TextDecoration?, textAlign: Any?,
        lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, onTextLayout: Any?,
        style: TextStyle?, composer: Composer, changed: Int, changed1: Int, mask: Int,
    ) = callComposable(composer) {
        // True when the bit is clear. Bit 0 (text) is never checked, so the text is always used.
        // For example, mask 1 shl 13 makes maxLines Int.MAX_VALUE.
        fun set(bit: Int) = mask and (1 shl bit) == 0
        // Overflow code 2 gives Ellipsis, 3 gives Visible, and any other code or a set bit 11
        // gives Clip. fontStyle, textAlign and onTextLayout are cast to their types, so a wrong
        // type throws. When bit 16 is set, style falls back to LocalTextStyle.current.
        Text(
            text = text,
            modifier = if (set(1)) modifier!! else Modifier,
            color = if (set(2)) Color(color.toULong()) else Color.Unspecified,
            fontSize = if (set(3)) H_2.unit(fontSize) else TextUnit.Unspecified,
            fontStyle = if (set(4)) fontStyle as FontStyle? else null,
            fontWeight = if (set(5)) fontWeight else null,
            fontFamily = if (set(6)) fontFamily else null,
            letterSpacing = if (set(7)) H_2.unit(letterSpacing) else TextUnit.Unspecified,
            textDecoration = if (set(8)) textDecoration else null,
            textAlign = if (set(9)) textAlign as TextAlign? else null,
            lineHeight = if (set(10)) H_2.unit(lineHeight) else TextUnit.Unspecified,
            overflow = if (set(11)) when (overflow) { 2 -> TextOverflow.Ellipsis; 3 -> TextOverflow.Visible; else -> TextOverflow.Clip } else TextOverflow.Clip,
            softWrap = if (set(12)) softWrap else true,
            maxLines = if (set(13)) maxLines else Int.MAX_VALUE,
            minLines = if (set(14)) minLines else 1,
            onTextLayout = if (set(15)) onTextLayout as ((TextLayoutResult) -> Unit)? else null,
            style = if (set(16)) style!! else LocalTextStyle.current,
        )
    }
}
