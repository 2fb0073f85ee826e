/*
 * Wraps the save of the chosen RefreshInterval as a suspending function value that a coroutine
 * launcher can run later.
 */
package app.wallet.ui3

import app.wallet.coroutines.runInScope
import app.wallet.query.RefreshInterval
import app.wallet.query.SaveAutoLockTimeout
import app.wallet.query.WalletRepository
import kotlinx.coroutines.CoroutineScope

/**
 * Saves the chosen [RefreshInterval] through the repository context.
 */
class ApplyLockMode(
    private val store: WalletRepository,
    private val mode: RefreshInterval,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Hands runInScope the repository's own scope and a SaveAutoLockTimeout request for the
        // held mode.
        runInScope(store.scope(), SaveAutoLockTimeout(mode))
    }
}
