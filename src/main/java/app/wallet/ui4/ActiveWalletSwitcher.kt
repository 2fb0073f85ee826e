/*
 * Makes the wallet held in the state the balance service's active one by setting its id, name and
 * a type label, then loads that wallet's cache, fetches balances for its addresses and saves the
 * cache.
 */
package app.wallet.ui4

import androidx.compose.runtime.MutableState
import app.briveno.wallet.core.models.WalletEntity
import app.briveno.wallet.core.services.BalanceService
import app.ui.actions.AppViewModel

suspend fun activeWalletSwitcher(
    balanceService: BalanceService,
    viewModel: AppViewModel,
    walletLiveData: MutableState<WalletEntity?>
) {
    // A null wallet returns at once and leaves the balance service unchanged.
    val wallet = walletLiveData.value ?: return
    balanceService.activeWalletId = wallet.id
    balanceService.activeWalletName = wallet.name
    // Keystone is checked before watch-only; any other wallet gets null.
    balanceService.activeWalletType = when {
        wallet.isKeystone -> "Keystone 3 Pro"
        wallet.isWatchOnly -> if (viewModel.isRussian()) "Просмотр" else "Watch-only"
        wallet.parentWalletID != null && wallet.hasMnemonic -> if (viewModel.isRussian()) "Passphrase" else "Passphrase"
        else -> null
    }
    balanceService.loadCache(wallet.id)
    balanceService.fetchAll(wallet.addresses.toMap())
    balanceService.saveCache(wallet.id)
}
