package app.briveno.wallet.core.services

import kotlin.coroutines.cancellation.CancellationException

/**
 * Any exception other than cancellation becomes an empty list with a null second value, so failure reads as no transfers.
 */
internal suspend fun fetchTronTrc20Transfers(tronClient: TRONClient, address: String) = try {
    tronClient.getTRC20Transfers(address)
} catch (e: CancellationException) {
    throw e
} catch (e: Exception) {
    Pair(emptyList(), null)
}
