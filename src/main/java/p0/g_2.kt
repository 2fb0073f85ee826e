package p0

import android.database.Cursor
import androidx.room.util.getColumnIndexOrThrow

/** Statics of several library classes that the shrinker merged into one. */
object g_2 {
    /** Room's CursorUtil.getColumnIndexOrThrow */
    @JvmStatic
    fun e(cursor: Cursor, name: String): Int = getColumnIndexOrThrow(cursor, name)
}
