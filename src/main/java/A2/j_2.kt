/*
 * Wraps a compiled SQLite statement and forwards every other statement call to it by delegation.
 * Its short members bind arguments and run the statement.
 */
package A2

import androidx.sqlite.db.SupportSQLiteStatement

/** androidx.sqlite's FrameworkSQLiteStatement under its shrunk name, with its short-named members. */
class j_2(@JvmField val statement: SupportSQLiteStatement) : SupportSQLiteStatement by statement {
    /**
     * Returns the id of the inserted row, or -1 when the insert fails.
     */
    fun a(): Long = statement.executeInsert()

    fun b(): Int = statement.executeUpdateDelete()

    fun i(index: Int, value: String) = statement.bindString(index, value)

    fun m(index: Int) = statement.bindNull(index)

    /**
     * Bind indices start at 1, as in SQLite.
     */
    fun w(index: Int, value: Long) = statement.bindLong(index, value)
}
