/*
 * Turns a tap on a wallet into a coroutine, launched in the given scope, that switches to that
 * wallet and notifies the selection callback.
 */
package app.wallet.ui4

import app.briveno.wallet.core.models.WalletEntity
import app.briveno.wallet.core.services.WalletService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class WalletClickHandler(private val scope: CoroutineScope, private val onSelected: (WalletEntity) -> Unit, private val walletService: WalletService) : (WalletEntity) -> Unit {
    override fun invoke(p1: WalletEntity): Unit {
        val wallet = p1
        val coroutineScopeEx = avatarGradients
        // invoke returns at once, and the launched switch is cancelled if the scope is cancelled
        // first.
        scope.launch {
            SwitchWalletAndNotifyCoroutine(onSelected, wallet, walletService)(this)
        }
    }
}
