package app.ui.actions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

/**
 * Locks the app when the lock is enabled and the auto-lock timeout has passed
 * since the last user activity. A timeout of zero locks immediately.
 */
class LockTimeoutCheckJob(
    private val viewModel: AppViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val repository = viewModel.repository
        if (!repository.lockEnabled.first()) {
            return
        }
        // Seconds become milliseconds, so a timeout of 30 gives 30,000 ms.
        val timeoutMillis = repository.autoLockTimeout.first().seconds * 1000L
        if (timeoutMillis == 0L) {
            viewModel.lock()
            return
        }
        // The comparison is strict: when elapsed time equals the timeout exactly, the app stays
        // unlocked.
        if (System.currentTimeMillis() - viewModel.lastActivityMillis > timeoutMillis) {
            viewModel.lock()
        }
    }
}
