/*
 * Fetches a wallet by id from the view model's wallet service, which may return null.
 */
package app.wallet.ui4

import app.briveno.wallet.core.models.WalletEntity
import app.ui.actions.AppViewModel

suspend fun LoadWalletJob(viewModel: AppViewModel, walletId: String): WalletEntity? {
    return viewModel.walletService.getById(walletId)
}
