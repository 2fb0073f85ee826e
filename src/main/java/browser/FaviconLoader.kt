/*
 * Resolves a host's icon into a Compose state, reading `BookmarkIcons`' cache first and otherwise
 * trying a fixed list of URLs on the IO dispatcher. The first decoded image at least 16 px wide is
 * saved and then read back from the cache. `BookmarkIcons.triedHosts`, shared with
 * `BrowserTabTask`, limits network attempts per host. The result, possibly null, is written to
 * `target` after leaving the IO context.
 */
package browser

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.ByteArrayOutputStream
import java.net.HttpURLConnection
import java.net.URL

suspend fun loadFavicon(context: Context, host: String, target: MutableState<Bitmap?>) {
    val result: Bitmap? = withContext(Dispatchers.IO) {
        BookmarkIcons.loadBookmarkIcon(context, host) ?: run {
            if (host.isBlank()) return@withContext null
            // A host is only fetched from the network once
            if (!BookmarkIcons.triedHosts.add(host)) return@withContext BookmarkIcons.loadBookmarkIcon(context, host)
            // Candidates are tried in this order, and the loop stops at the first one giving an
            // image at least 16 px wide.
            val candidates = listOf(
                "https://$host/apple-touch-icon.png",
                "https://$host/apple-touch-icon-precomposed.png",
                "https://$host/favicon.ico",
                "https://www.google.com/s2/favicons?domain=$host&sz=128",
            )
            var fetched: Bitmap? = null
            for (urlStr in candidates) {
                // Any exception, such as a timeout or a malformed URL, yields null so the next
                // candidate is tried.
                fetched = try {
                    val connection = URL(urlStr).openConnection() as HttpURLConnection
                    connection.connectTimeout = 6000
                    connection.readTimeout = 6000
                    connection.instanceFollowRedirects = true
                    connection.setRequestProperty("User-Agent", "Mozilla/5.0")
                    try {
                        // Non-2xx responses count as a miss; redirects were already followed
                        // before the code is read.
                        if (connection.responseCode !in 200..299) {
                            null
                        } else {
                            connection.inputStream.use { stream ->
                                val buffer = ByteArrayOutputStream(
                                    Math.max(8192, stream.available())
                                )
                                val chunk = ByteArray(8192)
                                var read = stream.read(chunk)
                                while (read >= 0) {
                                    buffer.write(chunk, 0, read)
                                    read = stream.read(chunk)
                                }
                                val data = buffer.toByteArray()
                                // Responses this small are not usable images
                                if (data.size < 70) null
                                else BitmapFactory.decodeByteArray(data, 0, data.size)
                            }
                        }
                    } finally {
                        connection.disconnect()
                    }
                } catch (_: Exception) {
                    null
                }
                // A decoded image narrower than 16 px does not stop the loop, so `fetched` holds
                // only the last candidate's outcome.
                if (fetched != null && fetched.width >= 16) break
            }
            // Rechecked because the loop can end with a null or narrow image from the last
            // candidate.
            if (fetched == null || fetched.width < 16) null
            else {
                BookmarkIcons.save(context, host, fetched)
                // Returns the stored copy, so the result reflects what `save` wrote, not the
                // fetched bitmap itself.
                BookmarkIcons.loadBookmarkIcon(context, host)
            }
        }
    }
    target.value = result
}
