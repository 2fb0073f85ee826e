/*
 * Keeps one PNG icon per host under the app's private files directory, in a bookmark_icons folder.
 * save shrinks the bitmap and writes it, and loadBookmarkIcon decodes it again. Both work out the
 * file path through iconFile. iconCount rises after each successful write, so Compose code that
 * reads it runs again and can reload icons.
 */
package browser

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.runtime.mutableIntStateOf

object BookmarkIcons {
    /** Observable counter, bumped whenever a bookmark icon is saved. */
    val iconCount = mutableIntStateOf(0)

    /**
     * A synchronized wrapper, so single adds and checks are thread-safe; iterating it still needs
     * a lock on the set.
     */
    val triedHosts: MutableSet<String> = java.util.Collections.synchronizedSet(mutableSetOf<String>())

    /**
     * Creates the folder on every call, so the folder exists before any read or write.
     */
    fun iconFile(context: Context, host: String): java.io.File {
        val dir = java.io.File(context.filesDir, "bookmark_icons")
        dir.mkdirs()
        // Example: " Example.com:8080" becomes "example.com_8080".
        val safe = host.trim().lowercase().replace(Regex("[^a-z0-9.-]"), "_")
        return java.io.File(dir, "$safe.png")
    }

    /**
     * Returns null for a blank host, a missing file, or a decode that throws.
     */
    fun loadBookmarkIcon(context: Context, host: String): Bitmap? {
        if (host.isBlank()) return null
        val file = iconFile(context, host)
        if (!file.exists()) return null
        return try { android.graphics.BitmapFactory.decodeFile(file.absolutePath) } catch (_: Exception) { null }
    }

    fun save(context: Context, host: String, bitmap: Bitmap) {
        if (host.isBlank()) return
        // Icons are stored at most 128 px on their longer side.
        val scaled = if (Math.max(bitmap.width, bitmap.height) > 128) {
            // Example: 512x256 gives s = 0.25, so 128x64; for 1000x2 the height rounds to 0 and is
            // raised to 1.
            val s = 128f / Math.max(bitmap.width, bitmap.height)
            Bitmap.createScaledBitmap(bitmap, (bitmap.width * s).toInt().coerceAtLeast(1), (bitmap.height * s).toInt().coerceAtLeast(1), true)
        } else bitmap
        try {
            iconFile(context, host).outputStream().use { scaled.compress(Bitmap.CompressFormat.PNG, 100, it) }
            // Counts only writes that succeed; a failed write is swallowed and leaves the count
            // unchanged.
            iconCount.intValue = iconCount.intValue + 1
        } catch (_: Exception) {}
    }
}
