/*
 * Removes a wallet through the service, drops its stored TonConnect sessions, then deletes its
 * local wallet file and bumps a shared file revision counter.
 */
package app.wallet.ui3

import android.content.Context
import app.briveno.wallet.core.models.WalletEntity
import app.briveno.wallet.core.services.WalletService
import app.briveno.wallet.core.tonconnect.TonConnectSessionStore
import app.wallet.query.WalletFiles

class DeleteWalletJob(
    private val walletService: WalletService,
    private val wallet: WalletEntity,
    private val context: Context
) {
    suspend fun run() {
        walletService.deleteWallet(wallet)
        val walletId = wallet.id
        TonConnectSessionStore(context).removeByWallet(walletId)
        // A blank id skips the file step, though the service deletion and session removal have
        // already run.
        if (!walletId.isBlank()) {
            try {
                WalletFiles.walletFile(context, walletId).delete()
                // The delete result is not checked, so the revision advances whenever no exception
                // is thrown.
                WalletFiles.fileRevision.intValue++
            } catch (e: Exception) {
                // removing the local wallet file is best effort
            }
        }
    }
}
