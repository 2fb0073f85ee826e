/*
 * Lets Java code emit an empty Compose Box with a modifier, through w0.callComposable with a given
 * composer.
 */
package layout

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import w0.callComposable

/** BoxKt.Box(modifier) with no content. */
object BoxLayouts {
    @JvmStatic
    fun emptyBox(modifier: Modifier, composer: Composer, changed: Int) = callComposable(composer) { Box(modifier) }
}
