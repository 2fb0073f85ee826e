package app.briveno.wallet.core.services

private suspend fun fetchBitcoinTransactions(client: BitcoinClient, address: String): List<BitcoinTx> =
    try {
        client.getTransactions(address)
    } catch (_: Exception) {
        emptyList()
    }
