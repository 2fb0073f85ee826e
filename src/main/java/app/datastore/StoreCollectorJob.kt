package app.datastore

import kotlinx.coroutines.CoroutineScope

/** Collects the owner's shared update flow; this never returns normally. */
class StoreCollectorJob(private val owner: StoreOwner) {

    suspend operator fun invoke(scope: CoroutineScope): Nothing {
        // SharedFlow.collect returns Nothing, so this ends only by cancellation or an exception.
        owner.updates.collect(StoreCollector)
    }
}
