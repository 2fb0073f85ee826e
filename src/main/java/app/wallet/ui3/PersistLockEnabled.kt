package app.wallet.ui3

import app.wallet.coroutines.runInScope
import app.wallet.query.SaveAppLockEnabled
import app.wallet.query.WalletRepository
import kotlinx.coroutines.CoroutineScope

/**
 * Mirrors the app lock flag into shared preferences, then saves it through the repository context.
 */
class PersistLockEnabled(
    private val store: WalletRepository,
    private val enabled: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Written first with apply(), which updates memory at once and disk in the background.
        // Mode 0 is Context.MODE_PRIVATE.
        store.context.getSharedPreferences("saltix_lock_mirror", 0)
            .edit()
            .putBoolean("enabled", enabled)
            .apply()
        // The save runs in the repository's scope, not the scope passed in.
        runInScope(store.scope(), SaveAppLockEnabled(enabled))
    }
}
