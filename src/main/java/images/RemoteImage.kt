package images

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import coil.compose.AsyncImage

/** An image loaded from [url] (token logos and the like), drawn when it arrives. */
@Composable
fun RemoteImage(url: String?, contentDescription: String?, modifier: Modifier) {
    AsyncImage(model = url, contentDescription = contentDescription, modifier = modifier)
}
