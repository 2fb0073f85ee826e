package app.briveno.wallet.core.services

import app.briveno.wallet.core.models.Blockchain
import java.net.URLEncoder
import okhttp3.Request

suspend fun fetchNativePrices(service: BalanceService) {
    // Any failure is swallowed, and rates already written stay in place.
    try {
        // Builds a JSON array such as ["X","Y"], which is then URL-encoded for the query string.
        val symbols =
            "[" + service.binancePairs.joinToString(",") {
                "\"" + it.second + "\""
            } + "]"
        val encoded =
            URLEncoder.encode(symbols, "UTF-8")
        val init = "https://api.binance.com/api/v3/ticker/24hr?symbols=" + encoded
        val request =
            Request.Builder().apply {
                url(init)
                get()
            }.build()
        val response = service.httpClient.newCall(request).execute()
        // The body is read before the status check; a missing body or a non-2xx response leaves
        // rates unchanged.
        val bodyString = response.body?.string() ?: return
        if (!response.isSuccessful) {
            return
        }

        // If two pairs share a symbol, the later pair's chain wins.
        val lookup = mutableMapOf<String, Blockchain>()
        for (pair in service.binancePairs) {
            lookup[pair.second] = pair.first
        }

        val json = service.gson.fromJson(bodyString, List::class.java) as? List<*> ?: return

        for (ticker in json) {
            val map = ticker as Map<*, *>
            val rawSymbol = map["symbol"] as? String
            val symbol = rawSymbol ?: continue
            val price =
                (map["lastPrice"] as? String)?.toDoubleOrNull() ?: continue
            val chain = lookup[symbol] ?: continue
            // The change text is signed to one decimal, e.g. -3.14 becomes "-3.1%"; it is null
            // when the field is missing or not numeric.
            service.rates[chain.ticker.lowercase()] =
                TONAPIClient.TokenRate(
                    price,
                    (map["priceChangePercent"] as? String)
                        ?.toDoubleOrNull()
                        ?.let { "%+.1f%%".format(it) }
                )
        }
    } catch (_: Exception) {
    }
}
