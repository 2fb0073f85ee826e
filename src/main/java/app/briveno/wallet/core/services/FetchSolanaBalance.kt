package app.briveno.wallet.core.services

private suspend fun fetchSolanaBalance(client: SolanaClient, address: String): SolanaClient.SolanaBalance =
    client.getBalance(address)
