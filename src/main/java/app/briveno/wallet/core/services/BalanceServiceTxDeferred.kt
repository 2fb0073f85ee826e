package app.briveno.wallet.core.services

import kotlin.coroutines.cancellation.CancellationException

// Falls back to an empty page without a cursor when the request fails.
internal suspend fun fetchTxDeferred(
    service: BalanceService,
    address: String
) = try {
        // A failed request looks like an empty page with no next cursor.
        service.tronClient.getTransactions(address)
    } catch (e: CancellationException) {
        throw e
    } catch (_: Exception) {
        Pair(emptyList(), null)
    }
