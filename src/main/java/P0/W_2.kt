/*
 * Wraps a packed colour Long as a SolidColor brush, reading its bits unsigned.
 */
package P0

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor

/** androidx.compose.ui.graphics.SolidColor's constructor. */
object W_2 {
    @JvmStatic
    operator fun invoke(color: Long): SolidColor = SolidColor(Color(color.toULong()))
}
