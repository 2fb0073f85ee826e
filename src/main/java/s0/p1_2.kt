/*
 * A Java-callable material3 Surface run inside the given composer. Colours arrive packed in Longs,
 * the elevation as a dp count and the content as an untyped object. Mask bits 0 to 4 pick defaults
 * for omitted arguments.
 */
package s0

import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import w0.callComposable

/** androidx.compose.material3.SurfaceKt. */
object p1_2 {
    /** Surface(modifier, shape, color, contentColor, tonalElevation, content): bit n of the mask leaves the n-th out. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun a(
        modifier: Modifier?, shape: Shape?, color: Long, contentColor: Long, tonalElevation: Float, content: Any,
        composer: Composer, changed: Int, mask: Int,
    ) = callComposable(composer) {
        // True when the bit is clear, meaning the argument was supplied.
        fun set(bit: Int) = mask and (1 shl bit) == 0
        // The surface colour is resolved first because the default content colour is derived from
        // it.
        val surfaceColor = if (set(2)) Color(color.toULong()) else MaterialTheme.colorScheme.surface
        // contentColorFor picks the scheme colour meant for content on surfaceColor. The other
        // defaults are RectangleShape and 0dp elevation. The content object goes through
        // w0.o_2.lambda, and the result is cast to a composable lambda.
        Surface(
            modifier = if (set(0)) modifier!! else Modifier,
            shape = if (set(1)) shape!! else RectangleShape,
            color = surfaceColor,
            contentColor = if (set(3)) Color(contentColor.toULong()) else contentColorFor(surfaceColor),
            tonalElevation = if (set(4)) tonalElevation.dp else 0.dp,
            content = w0.o_2.lambda(content) as @Composable () -> Unit,
        )
    }
}
