/*
 * Fills the buffer's TON balances using the service's TON client.
 */
package app.briveno.wallet.core.services

internal suspend fun loadTonBalances(buffer: BalanceService.BalanceBuffer, tonAddress: String?, service: BalanceService) {
    buffer.fetchTON(tonAddress, service.tonClient)
}
