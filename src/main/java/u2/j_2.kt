package u2

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

/**
 * Room's entity adapters (insertion, deletion or update) under their shrunk name: [c] is the SQL,
 * [l] binds an entity, [a]/[j] acquire and release the shared statement, [m] handles one entity.
 */
abstract class j_2(database: RoomDatabase) : EntityDeletionOrUpdateAdapter<Any?>(database) {
    abstract fun c(): String

    abstract fun l(statement: A2.j_2, entity: Any?)

    override fun createQuery(): String = c()

    override fun bind(statement: SupportSQLiteStatement, entity: Any?) = l(A2.j_2(statement), entity)

    fun a(): A2.j_2 = A2.j_2(acquire())

    fun j(statement: A2.j_2) = release(statement.statement)

    fun m(entity: Any?): Int = handle(entity)
}
