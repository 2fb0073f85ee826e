/*
 * Deletes one wallet and its local data on the IO dispatcher. Back on the caller's context, it
 * then reloads the TonConnect manager and resets the PIN when no wallets remain. Both follow-up
 * steps run only after the deletion completes.
 */
package app.wallet.ui3

import android.content.Context
import app.briveno.wallet.core.models.WalletEntity
import app.briveno.wallet.core.services.WalletService
import app.ui.actions.AppViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteWalletAndRefreshJob(
    private val viewModel: AppViewModel,
    private val walletService: WalletService,
    private val wallet: WalletEntity,
    private val context: Context
) {
    suspend fun run() {
        withContext(Dispatchers.IO) { DeleteWalletJob(walletService, wallet, context).run() }
        viewModel.tonConnectManager.reload()
        viewModel.resetPinIfNoWallets()
    }
}
