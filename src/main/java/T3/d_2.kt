package T3

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

/** Room's SharedSQLiteStatement under its shrunk name: [c] is the SQL, [a]/[j] acquire and release it. */
abstract class d_2(database: RoomDatabase) : SharedSQLiteStatement(database) {
    abstract fun c(): String

    override fun createQuery(): String = c()

    fun a(): A2.j_2 = A2.j_2(acquire())

    fun j(statement: A2.j_2) = release(statement.statement)
}
