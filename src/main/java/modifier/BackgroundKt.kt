/*
 * Gives Modifier.background a static entry point that hands the modifier, packed colour and shape
 * to a_2.b and returns its result.
 */
package modifier

import androidx.compose.foundation.a_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

/** androidx.compose.foundation.BackgroundKt.background(color, shape), the colour packed. */
object BackgroundKt {
    @JvmStatic
    fun background(modifier: Modifier, color: Long, shape: Shape): Modifier = a_2.b(modifier, color, shape)
}
