/*
 * Packages the biometric save as a suspending block shaped like a coroutine launch block, so it
 * can be launched directly.
 */
package app.wallet.ui3

import app.wallet.coroutines.runInScope
import app.wallet.query.SaveBiometricEnabled
import app.wallet.query.WalletRepository
import kotlinx.coroutines.CoroutineScope

/**
 * Saves the biometric flag through the repository context.
 */
class PersistFlag(
    private val store: WalletRepository,
    private val enabled: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Pairs the repository scope with a SaveBiometricEnabled request for the stored flag.
        runInScope(store.scope(), SaveBiometricEnabled(enabled))
    }
}
