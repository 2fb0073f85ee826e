/*
 * Fills the buffer's TRON balances using the service's TRON client.
 */
package app.briveno.wallet.core.services

internal suspend fun loadTronBalances(buffer: BalanceService.BalanceBuffer, tronAddress: String?, service: BalanceService) {
    buffer.fetchTRON(tronAddress, service.tronClient)
}
