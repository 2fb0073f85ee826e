/*
 * Fills the buffer's EVM balances for one chain config through the service's Ankr client.
 */
package app.briveno.wallet.core.services

internal suspend fun loadEvmBalances(
    buffer: BalanceService.BalanceBuffer,
    addr: String?,
    config: EVMChainConfig,
    service: BalanceService
) {
    buffer.fetchEVM(addr, config, service.ankrClient)
}
