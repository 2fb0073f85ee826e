/*
 * Hands TON confirmation polling to the balance service under the "ton" key, passing the address
 * and starting amount.
 */
package app.wallet.ui4

import app.briveno.wallet.core.services.BalanceService
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.pollTonBalance(
    balanceService: BalanceService,
    address: String,
    originalAmount: Long
) {
    balanceService.pollUntilConfirmed(address, "ton", originalAmount)
}
