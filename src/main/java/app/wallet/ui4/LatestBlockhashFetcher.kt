package app.wallet.ui4

import app.briveno.wallet.core.services.SolanaClient

/**
 * Fetches the latest Solana blockhash for transfer building.
 */
class LatestBlockhashFetcher(
    private val client: SolanaClient
) {
    /**
     * The result becomes SolanaTransferSigner's recentBlockhash.
     */
    suspend fun fetch(): String = client.getLatestBlockhash()
}
