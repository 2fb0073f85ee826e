package app.wallet.ui3

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import w0.i

/** Runs the background work for [text], then moves [step] to 2. */
class PreloadTask(private val text: String, private val step: w0.Y_2) : suspend (CoroutineScope) -> Unit {
    /** As the launch sites build it, with the continuation of a new coroutine (null). */
    constructor(text: String, step: w0.Y_2, completion: Continuation<*>?) : this(text, step)

    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.Default, PreloadWork(text))
        // Step moves to 2 only after PreloadWork completes; an exception skips it.
        step.i(2)
    }
}
