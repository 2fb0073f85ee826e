/*
 * A Java-callable CircularProgressIndicator run inside the given composer. Colours arrive as
 * packed Longs, the stroke width as a dp count and the cap as an int code. A mask picks
 * ProgressIndicatorDefaults for each parameter the caller left out.
 */
package s0

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.dp
import w0.callComposable

/** androidx.compose.material3.ProgressIndicatorKt. */
object I0_2 {
    /** CircularProgressIndicator(modifier, color, strokeWidth, trackColor, strokeCap): bit n of the mask leaves the n-th out. */
    @JvmStatic
    fun b(modifier: Modifier?, color: Long, strokeWidth: Float, trackColor: Long, strokeCap: Int, composer: Composer, changed: Int, mask: Int) =
        callComposable(composer) {
            // set(bit) is true when that mask bit is clear, meaning the caller supplied the
            // parameter. For example, mask 6 (bits 1 and 2) leaves color and strokeWidth at their
            // defaults.
            fun set(bit: Int) = mask and (1 shl bit) == 0
            // Cap code 1 gives Round, 2 gives Square, and any other supplied code gives Butt. With
            // bit 4 set, the code is ignored and the indeterminate default cap is used.
            CircularProgressIndicator(
                modifier = if (set(0)) modifier!! else Modifier,
                color = if (set(1)) Color(color.toULong()) else ProgressIndicatorDefaults.circularColor,
                strokeWidth = if (set(2)) strokeWidth.dp else ProgressIndicatorDefaults.CircularStrokeWidth,
                trackColor = if (set(3)) Color(trackColor.toULong()) else ProgressIndicatorDefaults.circularIndeterminateTrackColor,
                strokeCap = if (set(4) && strokeCap == 1) StrokeCap.Round else if (set(4) && strokeCap == 2) StrokeCap.Square
                    else if (set(4)) StrokeCap.Butt else ProgressIndicatorDefaults.CircularIndeterminateStrokeCap,
            )
        }
}
