package p0

import android.database.Cursor
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material.icons.filled.Image
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.room.util.getColumnIndexOrThrow

/** Statics of several library classes that the shrinker merged into one. */
object g_2 {
    /** Room's CursorUtil.getColumnIndexOrThrow */
    @JvmStatic
    fun e(cursor: Cursor, name: String): Int = getColumnIndexOrThrow(cursor, name)

    /** Icons.Filled.ExpandMore. */
    @JvmStatic fun g(): ImageVector = Icons.Filled.ExpandMore

    /** Icons.Filled.Image. */
    @JvmStatic fun h(): ImageVector = Icons.Filled.Image

    /** Icons.Filled.Visibility. */
    @JvmStatic fun i(): ImageVector = Icons.Filled.Visibility
}
