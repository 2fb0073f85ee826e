/*
 * Loads an address's transactions; any exception from the client yields an empty list.
 */
package app.briveno.wallet.core.services

internal suspend fun fetchBitcoinTransactions(client: BitcoinClient, address: String): List<BitcoinClient.MempoolTx> =
    try {
        client.getTransactions(address)
    } catch (_: Exception) {
        emptyList()
    }
