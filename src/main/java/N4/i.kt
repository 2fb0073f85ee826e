/*
 * Caps how many blocks run at once on the wrapped dispatcher. Each dispatch queues its block, and
 * starts a new worker there only while fewer than parallelism workers are out. Each worker drains
 * the shared queue until it finds it empty, then frees its slot.
 */
package N4

import coroutine.context.t_2
import java.util.ArrayDeque
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/** kotlinx.coroutines.internal.LimitedDispatcher: runs at most [parallelism] blocks of [dispatcher] at once. */
class i(private val dispatcher: t_2, private val parallelism: Int) : t_2() {
    private val queue = ArrayDeque<Runnable>()
    private var running = 0

    override fun L(context: CoroutineContext, block: Runnable) {
        synchronized(queue) {
            queue.add(block)
            if (running >= parallelism) return
            running++
        }
        dispatcher.L(context, Worker(context))
    }

    /** Resumes [continuation] through this dispatcher. */
    override fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T> = object : Continuation<T> {
        override val context: CoroutineContext get() = continuation.context
        override fun resumeWith(result: Result<T>) = L(context, Runnable { continuation.resumeWith(result) })
    }

    private inner class Worker(private val context: CoroutineContext) : Runnable {
        override fun run() {
            while (true) {
                // The slot is freed in the same lock as the empty poll, so a block queued
                // afterwards starts a fresh worker.
                val next = synchronized(queue) { queue.poll() ?: run { running--; null } } ?: return
                next.run()
            }
        }
    }
}
