package app.briveno.wallet.core.services

suspend fun fetchEvmTokenBalances(
    service: BalanceService,
    address: String,
    chain: EVMChainConfig
): List<ANKRClient.AccountBalance> {
    // Queries only this one chain; any exception yields an empty list.
    return try {
        service.ankrClient.getAccountBalance(
            address,
            listOf(chain)
        )
    } catch (_: Exception) {
        emptyList()
    }
}
