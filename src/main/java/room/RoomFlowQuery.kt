package room

import androidx.room.RoomDatabase
import java.util.concurrent.Callable
import kotlin.coroutines.Continuation

/** The body of CoroutinesRoom.createFlow: re-runs [callable] whenever one of [tableNames] changes. */
@Suppress("UNUSED_PARAMETER")
class RoomFlowQuery(
    @JvmField val database: RoomDatabase,
    @JvmField val tableNames: Array<String>,
    @JvmField val callable: Callable<*>,
    completion: Continuation<*>?
)
