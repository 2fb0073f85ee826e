package app.briveno.wallet.core.services

import kotlin.coroutines.cancellation.CancellationException

/**
 * Any exception other than cancellation becomes an empty list with a null second value, so failure reads as no
 * transactions.
 */
internal suspend fun fetchTronTransactions(tronClient: TRONClient, address: String) = try {
    tronClient.getTransactions(address)
} catch (e: CancellationException) {
    throw e
} catch (e: Exception) {
    Pair(emptyList(), null)
}
