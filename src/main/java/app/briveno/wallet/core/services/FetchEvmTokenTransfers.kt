/*
 * Fetches one page of token transfers; any exception yields an empty page whose second field is
 * null.
 */
package app.briveno.wallet.core.services

internal suspend fun fetchEvmTokenTransfers(client: ANKRClient, address: String, chain: EVMChainConfig): ANKRClient.TokenTransferPage =
    try {
        client.getTokenTransfers(address, chain)
    } catch (_: Exception) {
        ANKRClient.TokenTransferPage(emptyList(), null)
    }
