package h3

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import w0.callComposable

/** coil's AsyncImage as the decompiled code calls it: the remote image of image.RemoteImage. */
object w_2 {
    @JvmStatic
    fun b(url: String, contentDescription: String?, modifier: Modifier, contentScale: ContentScale, composer: Composer, changed: Int, defaults: Int) =
        callComposable(composer) { image.RemoteImage(url, contentDescription, modifier, contentScale) }
}
