package app.briveno.wallet.core.services

suspend fun fetchEvmTokenTransfers(
    service: BalanceService,
    address: String,
    chain: EVMChainConfig
): ANKRClient.TokenTransferPage {
    // Any exception becomes an empty page with a null second value instead of propagating.
    try {
        val ankrClient = service.ankrClient
        return ankrClient.getTokenTransfers(address, chain)
    } catch (_: Exception) {
        return ANKRClient.TokenTransferPage(
            emptyList(),
            null
        )
    }
}
