package layout

import androidx.compose.foundation.layout.a_2
import androidx.compose.ui.Modifier

/** androidx.compose.foundation.layout.PaddingKt under the names Java calls it by (sizes in dp). */
object PaddingKt {
    /** padding(start, top, end, bottom): bits 0 to 3 of the mask leave them at 0. */
    @JvmStatic
    fun padding(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int): Modifier =
        a_2.m(modifier, start, top, end, bottom, mask)

    @JvmStatic
    fun padding(modifier: Modifier, all: Float): Modifier = a_2.i(modifier, all)
}
