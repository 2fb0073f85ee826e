/*
 * Fetches the seqno for one fixed wallet address through the given API client.
 */
package app.wallet.ui

import app.briveno.wallet.core.services.TONAPIClient

class SeqnoLoader(
    private val apiClient: TONAPIClient,
    private val walletAddress: String
) {
    suspend fun load(): Any? {
        return apiClient.getSeqno(walletAddress)
    }
}
