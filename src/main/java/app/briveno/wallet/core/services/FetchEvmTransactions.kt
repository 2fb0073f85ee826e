/*
 * Fetches one page of transactions; any exception yields an empty page whose second field is null.
 */
package app.briveno.wallet.core.services

internal suspend fun fetchEvmTransactions(client: ANKRClient, address: String, chain: EVMChainConfig): ANKRClient.TransactionPage =
    try {
        client.getTransactionsByAddress(address, chain)
    } catch (_: Exception) {
        ANKRClient.TransactionPage(emptyList(), null)
    }
