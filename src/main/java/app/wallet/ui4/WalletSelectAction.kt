/*
 * Handles a wallet selection by launching a coroutine in the given scope that switches to that
 * wallet and notifies the callback.
 */
package app.wallet.ui4

import app.briveno.wallet.core.models.WalletEntity
import app.briveno.wallet.core.services.WalletService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class WalletSelectAction(
    private val scope: CoroutineScope,
    private val onSelected: (WalletEntity) -> Unit,
    private val walletService: WalletService,
    private val actionType: Int
) : (WalletEntity) -> Unit {
    override fun invoke(p1: WalletEntity) {
        val wallet = p1
        // Both branches launch the same switch, so actionType does not change what a tap does.
        when (actionType) {
            0 -> {
                val coroutineScopeEx = avatarGradients
                scope.launch {
                    SwitchWalletAndNotifyCoroutine(onSelected, wallet, walletService)(this)
                }
            }
            else -> {
                val coroutineScopeEx = avatarGradients
                scope.launch {
                    SwitchWalletAndNotifyCoroutine(onSelected, wallet, walletService)(this)
                }
            }
        }
    }
}
