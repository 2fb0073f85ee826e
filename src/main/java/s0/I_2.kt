/*
 * A Java-callable HorizontalDivider run inside the given composer. The thickness arrives as a dp
 * count and the colour as a packed Long, and mask bits 0 to 2 pick DividerDefaults in their place.
 */
package s0

import androidx.compose.material3.DividerDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import w0.callComposable

/** androidx.compose.material3.DividerKt. */
object I_2 {
    /** HorizontalDivider(modifier, thickness, color): bit n of the mask leaves the n-th out. */
    @JvmStatic
    fun b(modifier: Modifier?, thickness: Float, color: Long, composer: Composer, changed: Int, mask: Int) =
        callComposable(composer) {
            // True when the bit is clear. For example, mask 4 keeps the given modifier and
            // thickness but uses DividerDefaults.color.
            fun set(bit: Int) = mask and (1 shl bit) == 0
            // With bit 1 clear, a thickness of 2f becomes 2.dp.
            HorizontalDivider(
                modifier = if (set(0)) modifier!! else Modifier,
                thickness = if (set(1)) thickness.dp else DividerDefaults.Thickness,
                color = if (set(2)) Color(color.toULong()) else DividerDefaults.color,
            )
        }
}
