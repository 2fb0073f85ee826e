package app.briveno.wallet.core.services

import kotlin.coroutines.cancellation.CancellationException

// Falls back to an empty page without a cursor when the request fails.
internal suspend fun fetchTrc20Deferred(
    service: BalanceService,
    address: String
) = try {
        // On failure the result has the same shape as a real page, so callers need no error
        // branch.
        service.tronClient.getTRC20Transfers(address)
    } catch (e: CancellationException) {
        throw e
    } catch (_: Exception) {
        Pair(emptyList(), null)
    }
