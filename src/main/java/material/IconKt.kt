/*
 * Forwards Icon calls that take an ImageVector to s0.E_2.b, keeping the argument order and the
 * composer's changed and mask values.
 */
package material

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector

/** material3 IconKt.Icon(imageVector) as s0.E_2.b. */
object IconKt {
    @JvmStatic
    fun Icon(icon: ImageVector, description: String?, modifier: Modifier?, tint: Long, composer: Composer, changed: Int, mask: Int) =
        s0.E_2.b(icon, description, modifier, tint, composer, changed, mask)
}
