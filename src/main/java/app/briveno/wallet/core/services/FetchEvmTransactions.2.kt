package app.briveno.wallet.core.services

suspend fun fetchEvmTransactions(
    service: BalanceService,
    address: String,
    chain: EVMChainConfig
): ANKRClient.TransactionPage {
    // Any exception becomes an empty page with a null second value instead of propagating.
    try {
        val ankrClient = service.ankrClient
        return ankrClient.getTransactionsByAddress(address, chain)
    } catch (_: Exception) {
        return ANKRClient.TransactionPage(
            emptyList(),
            null
        )
    }
}
