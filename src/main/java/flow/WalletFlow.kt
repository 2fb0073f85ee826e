package flow

import androidx.room.CoroutinesRoom
import kotlinx.coroutines.flow.Flow
import room.RoomFlowQuery

/** The flow that CoroutinesRoom.createFlow returns for [query]. */
@Suppress("UNCHECKED_CAST")
class WalletFlow<T>(query: RoomFlowQuery) :
    Flow<T> by CoroutinesRoom.createFlow(query.database, false, query.tableNames, query.callable as java.util.concurrent.Callable<T>)
