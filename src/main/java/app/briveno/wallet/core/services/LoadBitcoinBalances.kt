/*
 * Fills the buffer's Bitcoin balances using the service's Bitcoin client.
 */
package app.briveno.wallet.core.services

internal suspend fun loadBitcoinBalances(buffer: BalanceService.BalanceBuffer, btcAddress: String?, service: BalanceService) {
    buffer.fetchBitcoin(btcAddress, service.bitcoinClient)
}
