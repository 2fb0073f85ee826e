/*
 * Turns a platform Bitmap into an ImageBitmap via asImageBitmap, for Compose's drawing calls.
 */
package P0

import android.graphics.Bitmap
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap

/** androidx.compose.ui.graphics.AndroidImageBitmap's constructor. */
object g_2 {
    @JvmStatic
    operator fun invoke(bitmap: Bitmap): ImageBitmap = bitmap.asImageBitmap()
}
