package Z4

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import components.cardSurface
import theme.AppFonts
import w0.callComposable

/** ShadowKt as the compiled code calls it. */
object d_2 {
    /** Modifier.shadow(elevation, shape, clip, ambientColor, spotColor); bit 2 of [mask] leaves clip at its default. */
    @JvmStatic
    fun V(modifier: Modifier, elevation: Float, shape: Shape, ambientColor: Long, spotColor: Long, mask: Int): Modifier =
        modifier.shadow(elevation.dp, shape, elevation > 0f, Color(ambientColor.toULong()), Color(spotColor.toULong()))

    /**
     * A value to tap (an address): [text] in [color] (packed), in [fontFamily] (monospace when
     * null), on at most [maxLines] lines (0: all), on a card; a tap runs [onClick].
     */
    @JvmStatic
    fun f(
        text: String, color: Long, modifier: Modifier?, fontFamily: FontFamily?, maxLines: Int, onClick: () -> Any?,
        composer: Composer, changed: Int,
    ) = callComposable(composer) {
        Text(
            text,
            (modifier ?: Modifier).fillMaxWidth().cardSurface(12.dp).clickable { onClick() }.padding(14.dp),
            color = Color(color.toULong()), fontSize = 13.sp, fontFamily = fontFamily ?: AppFonts.mono,
            maxLines = if (maxLines > 0) maxLines else Int.MAX_VALUE, textAlign = TextAlign.Center,
        )
    }

    /** interactionSource.collectIsPressedAsState(). */
    @JvmStatic
    fun u(interactionSource: androidx.compose.foundation.interaction.InteractionSource, composer: Composer): androidx.compose.runtime.State<Boolean> =
        callComposable(composer) { interactionSource.collectIsPressedAsState() }
}
