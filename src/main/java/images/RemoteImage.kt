package images

import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.wallet.query.WalletFiles
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.compose.ui.Modifier
import coil.compose.AsyncImage

/** An image loaded from [url] (token logos and the like), drawn when it arrives. */
@Composable
fun RemoteImage(url: String?, contentDescription: String?, modifier: Modifier) {
    AsyncImage(model = url, contentDescription = contentDescription, modifier = modifier)
}

/** The image at [url] once loaded (null until then, and for no URL). */
@Composable
fun loadBitmap(url: String?): Bitmap? {
    if (url == null) return null
    val context = LocalContext.current
    val bitmap = remember(url) { mutableStateOf<Bitmap?>(null) }
    LaunchedEffect(url) { bitmap.value = withContext(Dispatchers.IO) { WalletFiles.resolveAddress(context, url) } }
    return bitmap.value
}
