package app.briveno.wallet.core.services

/**
 * Unlike the other EVM fetches, client exceptions reach the caller.
 */
suspend fun fetchEvmBalance(
    service: BalanceService,
    address: String,
    chain: EVMChainConfig
): Any {
    val ankrClient = service.ankrClient
    return ankrClient.getBalance(address, chain)
}
