/*
 * Java-callable forms of two material3 Icon overloads, each run inside the given composer through
 * callComposable. A mask says which optional parameters take Icon's own defaults, and the tint
 * arrives as a packed colour in a Long.
 */
package s0

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import w0.callComposable

/** androidx.compose.material3.IconKt. */
object E_2 {
    /** Icon(imageVector, contentDescription, modifier, tint): bits 2 and 3 of the mask leave modifier and tint out. */
    @JvmStatic
    fun b(icon: ImageVector, description: String?, modifier: Modifier?, tint: Long, composer: Composer, changed: Int, mask: Int) =
        callComposable(composer) {
            // Mask value 8 (bit 3) means no tint was given, so Icon's default tint applies and the
            // tint argument is not read.
            if (mask and 8 != 0) {
                // Mask value 4 (bit 2) uses the empty Modifier. Otherwise modifier must be
                // non-null, or !! throws.
                Icon(icon, description, if (mask and 4 != 0) Modifier else modifier!!)
            } else {
                // The Long is reinterpreted as the ULong that Color packs, so all 64 bits of the
                // colour survive.
                Icon(icon, description, if (mask and 4 != 0) Modifier else modifier!!, Color(tint.toULong()))
            }
        }

    /** Icon(painter, contentDescription, modifier, tint). */
    @JvmStatic
    fun a(painter: Painter, description: String?, modifier: Modifier, tint: Long, composer: Composer, changed: Int) =
        callComposable(composer) { Icon(painter, description, modifier, Color(tint.toULong())) }
}
