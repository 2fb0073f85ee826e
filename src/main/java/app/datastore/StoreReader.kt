/*
 * Reads the owner's state once, then relays later cached states to the collector, so callers get
 * one start value followed by updates.
 */
package app.datastore

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.withContext

/** Emits the value read at start, then the cached states that follow it. */
class StoreReader(private val owner: StoreOwner) {

    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        // The read runs in the coordinator's context rather than the caller's, and its result both
        // picks the first emission and is the state later ones are compared against.
        val startState = withContext(owner.coordinator.context()) { owner.readState() }
        when (startState) {
            is DataStoreValue -> collector.emit(startState.value)
            is DataStoreFailure -> throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
            is DataStoreError -> throw startState.error
            is DataStoreEmpty -> return
        }
        // takeWhile ends the stream at the first empty state, and dropWhile skips leading states
        // equal to the start one, so the start value is not emitted twice.
        collector.emitAll(
            owner.cache.states
                .takeWhile { it !is DataStoreEmpty }
                .dropWhile { it == startState }
                .map {
                    when (it) {
                        is DataStoreValue -> it.value
                        is DataStoreError -> throw it.error
                        else -> throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                    }
                }
        )
    }
}
