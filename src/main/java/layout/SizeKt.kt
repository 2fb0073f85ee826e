package layout

import androidx.compose.foundation.layout.c_2
import androidx.compose.ui.Modifier

/** androidx.compose.foundation.layout.SizeKt under the names Java calls it by (sizes in dp). */
object SizeKt {
    @JvmStatic fun fillMaxWidth(modifier: Modifier, fraction: Float): Modifier = c_2.c(modifier, fraction)
    @JvmStatic fun width(modifier: Modifier, width: Float): Modifier = c_2.l(modifier, width)
    @JvmStatic fun height(modifier: Modifier, height: Float): Modifier = c_2.e(modifier, height)
    @JvmStatic fun size(modifier: Modifier, size: Float): Modifier = c_2.i(modifier, size)
}
