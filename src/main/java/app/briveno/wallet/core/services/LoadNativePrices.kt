package app.briveno.wallet.core.services

/** Loads native coin prices into the buffer. */
internal suspend fun loadNativePrices(buffer: BalanceService.BalanceBuffer, service: BalanceService) {
    // Reuses the service's shared HTTP client, Gson instance and Binance pair list.
    buffer.fetchNativePrices(service.httpClient, service.gson, service.binancePairs)
}
