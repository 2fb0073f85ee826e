/*
 * Suspend wrapper that asks the wallet service to delete all wallets held by the given repository.
 */
package app.wallet.ui3

import app.briveno.wallet.core.services.WalletService
import app.wallet.query.WalletRepository

class DeleteAllWalletsJob(private val walletService: WalletService, private val repository: WalletRepository) {
    suspend fun run() { walletService.deleteAllWallets(repository) }
}
