/*
 * Suspend handler that sets app lock to enabled on the WalletRepository passed in as viewModel.
 */
package app.wallet.ui3

import app.wallet.query.WalletRepository
import kotlinx.coroutines.CoroutineScope

internal class EnableLockLambda(private val viewModel: WalletRepository) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.setAppLockEnabled(true)
    }
}
