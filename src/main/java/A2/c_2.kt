package A2

import android.database.Cursor
import android.os.CancellationSignal
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteQuery

/**
 * androidx.sqlite's FrameworkSQLiteDatabase under its shrunk name: the database that the library
 * hands in, with the members that the decompiled code calls under their short names.
 */
class c_2(private val db: SupportSQLiteDatabase) : SupportSQLiteDatabase by db {
    /** The connection underneath (the framework SQLiteDatabase's part). */
    @JvmField
    val a = Connection(db)

    fun a() = db.beginTransaction()

    fun b() = db.beginTransactionNonExclusive()

    fun e() = db.endTransaction()

    fun l(): Boolean = db.inTransaction()

    fun n(): Boolean = db.isWriteAheadLoggingEnabled

    fun t(query: SupportSQLiteQuery): Cursor = db.query(query)

    fun v() = db.setTransactionSuccessful()

    class Connection(private val db: SupportSQLiteDatabase) {
        fun isOpen(): Boolean = db.isOpen

        /** The factory carries the query, which binds its own arguments. */
        @Suppress("UNUSED_PARAMETER")
        fun rawQueryWithFactory(factory: a_2, sql: String, selectionArgs: Array<String>, editTable: String?, signal: CancellationSignal?): Cursor =
            db.query(factory.query, signal)
    }

    companion object {
        /** EMPTY_STRING_ARRAY */
        @JvmField
        val b: Array<String> = arrayOf()
    }
}
