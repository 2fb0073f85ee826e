package app.briveno.wallet.core.services

// Falls back to an empty page without a cursor when the request fails.
internal suspend fun fetchTxDeferred(
    service: BalanceService,
    address: String
) = try {
        // A failed request looks like an empty page with no next cursor.
        service.tronClient.getTransactions(address)
    } catch (_: Exception) {
        Pair(emptyList(), null)
    }
