/*
 * Deletes all wallets on the IO dispatcher. Only after that finishes does it let the view model
 * reset the PIN if no wallets remain, back on the caller's context.
 */
package app.wallet.ui3

import app.ui.actions.AppViewModel
import app.briveno.wallet.core.services.WalletService
import app.wallet.query.WalletRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteAllAndRefreshJob(private val viewModel: AppViewModel, private val walletService: WalletService, private val repository: WalletRepository) {
    suspend fun run() {
        withContext(Dispatchers.IO) { DeleteAllWalletsJob(walletService, repository).run() }
        viewModel.resetPinIfNoWallets()
    }
}
