/*
 * Hands Bitcoin confirmation polling to the balance service with the asset code fixed to "BTC",
 * passing the other arguments unchanged.
 */
package app.wallet.ui4

import app.briveno.wallet.core.services.BalanceService
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.pollBitcoinBalance(
    balanceService: BalanceService,
    address: String,
    labels: String,
    balance: Double,
    amount: String
) {
    balanceService.pollBitcoinConfirmation(address, labels, balance, "BTC", amount)
}
