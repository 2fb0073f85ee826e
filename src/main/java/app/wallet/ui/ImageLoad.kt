package app.wallet.ui

import android.graphics.Bitmap
import android.util.LruCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Loads an image URL through [BitmapFromUrlLoader] on the IO dispatcher and keeps the bitmap in [cache]. */
class ImageLoad(private val cache: LruCache<String, Bitmap>) {
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(url: String): Bitmap? =
        withContext(Dispatchers.IO, BitmapFromUrlLoader(url, null) as suspend CoroutineScope.() -> Bitmap?)
            ?.also { cache.put(url, it) }
}
