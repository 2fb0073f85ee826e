/*
 * Java-callable entry points to Room's CoroutinesRoom.execute: one runs a read with a cancellation
 * signal and no transaction, the other runs a write inside a transaction.
 */
package room

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import java.util.concurrent.Callable

/** Room's CoroutinesRoom.execute: [query] reads off the transaction, [execute] writes in one. */
object RoomCoroutines {
    /**
     * false runs the callable outside a transaction; the signal lets the query be cancelled along
     * with the coroutine.
     */
    @JvmStatic
    suspend fun <R> query(database: RoomDatabase, signal: CancellationSignal, callable: Callable<R>): R =
        CoroutinesRoom.execute(database, false, signal, callable)

    /**
     * true wraps the callable in a transaction, and no cancellation signal is passed.
     */
    @JvmStatic
    suspend fun <R> execute(database: RoomDatabase, callable: Callable<R>): R =
        CoroutinesRoom.execute(database, true, callable)
}
