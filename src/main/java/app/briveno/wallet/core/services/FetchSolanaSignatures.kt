package app.briveno.wallet.core.services

/**
 * Any failure looks the same as an address with no signatures.
 */
private suspend fun fetchSolanaSignatures(client: SolanaClient, address: String): List<SolanaClient.SolanaSignature> =
    try {
        client.getSignatures(address)
    } catch (_: Exception) {
        emptyList()
    }
