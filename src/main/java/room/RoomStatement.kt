package room

import androidx.room.RoomSQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery

/** Room's RoomSQLiteQuery: a pooled query with its bound arguments; [release] hands it back to the pool. */
class RoomStatement private constructor(@JvmField val query: RoomSQLiteQuery) : SupportSQLiteQuery by query {
    fun bindString(index: Int, value: String) = query.bindString(index, value)

    fun release() = query.release()

    companion object {
        @JvmStatic
        fun acquire(argumentCount: Int, sql: String) = RoomStatement(RoomSQLiteQuery.acquire(sql, argumentCount))
    }
}
