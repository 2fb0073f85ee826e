package p0

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteQuery

/** Statics of several library classes that the shrinker merged into one. */
object h_2 {
    /** Room's DBUtil.query(db, query, maybeCopy = false, signal = null) */
    @JvmStatic
    fun m(database: RoomDatabase, query: SupportSQLiteQuery): Cursor = query(database, query, false, null)
}
