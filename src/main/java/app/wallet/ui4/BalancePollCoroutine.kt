package app.wallet.ui4

import app.briveno.wallet.core.services.BalanceService

/**
 * Coroutine polling the balance service until a TON transfer is confirmed.
 */
class BalancePollCoroutine(
    val balanceService: BalanceService,
    val address: String,
    val expectedAmount: Long,
    val timeoutRatio: Double,
    val ticker: String
) {
    /**
     * The chain key "ton" and symbol "TON" are fixed here. Only the address, amount, ratio and
     * ticker vary.
     */
    suspend fun run() {
        balanceService.pollUntilConfirmed(address, "ton", expectedAmount, timeoutRatio, "TON", ticker)
    }
}
