/*
 * Requests 24-hour ticker data for all symbols in one call and stores each last price and signed
 * percent change in the buffer's rates. Each entry is keyed by the lowercased ticker of the
 * matching blockchain. Exceptions, a missing body or an error status end the call silently, and
 * tickers that are incomplete or have an unknown symbol are skipped.
 */
package app.briveno.wallet.core.services

import app.briveno.wallet.core.models.Blockchain
import com.google.gson.Gson
import okhttp3.OkHttpClient
import okhttp3.Request
import java.net.URLEncoder

internal suspend fun fetchNativePrices(
    pairs: List<Pair<Blockchain, String>>,
    client: OkHttpClient,
    gson: Gson,
    buffer: BalanceService.BalanceBuffer
) {
    try {
        // Quoting and comma-joining the symbols X and Y gives ["X","Y"] once the list is
        // bracketed.
        val symbols = pairs.joinToString(",") { "\"${it.second}\"" }
        val url = "${BalanceService.BINANCE_BASE}/api/v3/ticker/24hr?symbols=${URLEncoder.encode("[$symbols]", "UTF-8")}"
        val response = client.newCall(Request.Builder().url(url).get().build()).execute()
        val body = response.body?.string() ?: return
        if (!response.isSuccessful) return
        // Map trading symbol → blockchain
        val symbolMap = pairs.associateBy({ it.second }, { it.first })
        @Suppress("UNCHECKED_CAST")
        val tickers = gson.fromJson(body, List::class.java) as? List<Map<String, Any>> ?: return
        for (ticker in tickers) {
            val symbol = ticker["symbol"] as? String ?: continue
            val price  = (ticker["lastPrice"] as? String)?.toDoubleOrNull() ?: continue
            val blockchain = symbolMap[symbol] ?: continue
            val key    = blockchain.ticker.lowercase()
            val change = (ticker["priceChangePercent"] as? String)?.toDoubleOrNull()
                ?.let { "%+.1f%%".format(it) }
            synchronized(buffer.rates) {
                buffer.rates[key] = TONAPIClient.TokenRate(price, change)
            }
        }
    } catch (_: Exception) {}
}
