/*
 * Refreshes every balance for the wallet's addresses, then caches them under the wallet id,
 * raising isRefreshing for the duration.
 */
package app.wallet.ui4

import app.briveno.wallet.core.models.WalletEntity
import app.briveno.wallet.core.services.BalanceService

suspend fun RefreshBalancesJob(
    balanceService: BalanceService,
    wallet: WalletEntity,
    isRefreshing: w0.U_2<Boolean>,
) {
    isRefreshing.value = true
    // saveCache runs only if fetchAll returns. The finally clears isRefreshing even when either
    // call throws, and the exception still propagates.
    try {
        val addresses: Map<String, String> = wallet.addresses.toMap()
        balanceService.fetchAll(addresses)
        balanceService.saveCache(wallet.id)
    } finally {
        isRefreshing.value = false
    }
}
