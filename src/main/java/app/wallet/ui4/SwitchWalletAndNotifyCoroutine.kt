/*
 * Switches the active wallet on the IO dispatcher, then calls onSwitched with the same wallet.
 * withContext suspends until the switch block returns, so the callback runs back in the caller's
 * context. It runs only after the switch finishes without throwing.
 */
package app.wallet.ui4

import app.briveno.wallet.core.models.WalletEntity
import app.briveno.wallet.core.services.WalletService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SwitchWalletAndNotifyCoroutine(
    val onSwitched: (WalletEntity) -> Unit,
    val walletEntity: WalletEntity,
    val walletService: WalletService,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.IO, SwitchWalletCoroutine(
            walletService = this.walletService,
            walletEntity = this.walletEntity,
        ))
        this.onSwitched.invoke(this.walletEntity)
    }
}
