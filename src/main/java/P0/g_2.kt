package P0

import android.graphics.Bitmap
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap

/** AndroidImageBitmap: [bitmap] as an ImageBitmap. */
fun g_2(bitmap: Bitmap): ImageBitmap = bitmap.asImageBitmap()
