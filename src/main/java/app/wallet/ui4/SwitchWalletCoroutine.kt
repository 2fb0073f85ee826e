/*
 * A suspend block that asks the wallet service to switch to the given wallet. It runs on whatever
 * dispatcher the caller chooses.
 */
package app.wallet.ui4

import app.briveno.wallet.core.models.WalletEntity
import app.briveno.wallet.core.services.WalletService
import kotlinx.coroutines.CoroutineScope

class SwitchWalletCoroutine(
    val walletService: WalletService,
    val walletEntity: WalletEntity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        this.walletService.switchWallet(this.walletEntity)
    }
}
