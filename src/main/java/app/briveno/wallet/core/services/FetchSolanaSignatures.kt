/*
 * Lists an address's transaction signatures, or an empty list if the client throws.
 */
package app.briveno.wallet.core.services

internal suspend fun fetchSolanaSignatures(client: SolanaClient, address: String): List<SolanaClient.TransactionSignature> =
    try {
        client.getSignatures(address)
    } catch (_: Exception) {
        emptyList()
    }
