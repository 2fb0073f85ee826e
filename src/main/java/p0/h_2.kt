package p0

import android.database.Cursor
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DeleteForever
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.QrCode
import androidx.compose.material.icons.filled.Shield
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.room.RoomDatabase
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteQuery

/** Statics of several library classes that the shrinker merged into one. */
object h_2 {
    /** Room's DBUtil.query(db, query, maybeCopy = false, signal = null) */
    @JvmStatic
    fun m(database: RoomDatabase, query: SupportSQLiteQuery): Cursor = query(database, query, false, null)

    /** Icons.Filled.DeleteForever. */
    @JvmStatic fun g(): ImageVector = Icons.Filled.DeleteForever

    /** Icons.Filled.Info. */
    @JvmStatic fun h(): ImageVector = Icons.Filled.Info

    /** Icons.Filled.QrCode. */
    @JvmStatic fun i(): ImageVector = Icons.Filled.QrCode

    @JvmStatic fun j(): ImageVector = Icons.Filled.Shield
}
