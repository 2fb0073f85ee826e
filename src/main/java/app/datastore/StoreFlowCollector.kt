package app.datastore

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/** Forwards the owner's flow into the producer scope while a lazily started update job runs beside it. */
class StoreFlowCollector(private val owner: StoreOwner) {

    /**
     * send suspends while the producer buffer is full, so a slow consumer slows reading of
     * [owner].source.
     */
    suspend operator fun invoke(scope: ProducerScope<Any?>) {
        // Not started until the flow is collected; cancelled when the flow completes
        val updateJob = scope.launch(start = CoroutineStart.LAZY) { StoreCollectorJob(owner)(this) }
        // onCompletion runs on normal end, error or cancellation, so the update job never outlives
        // this collection.
        owner.source
            .onStart { updateJob.start() }
            .onCompletion { cause -> StoreLauncher(0, updateJob).invoke(this, cause) }
            .collect { scope.send(it) }
    }
}
