package app.briveno.wallet.core.services

/**
 * Any exception becomes an empty list with a null second value, so failure reads as no
 * transactions.
 */
internal suspend fun fetchTronTransactions(tronClient: TRONClient, address: String) = try {
    tronClient.getTransactions(address)
} catch (e: Exception) {
    Pair(emptyList(), null)
}
