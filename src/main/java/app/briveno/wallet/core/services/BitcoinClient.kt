/*
 * Wraps a public Bitcoin REST API. Each suspend method switches to the IO dispatcher, fetches a
 * path through apiGet (broadcasting builds its own POST) and decodes the JSON body into the nested
 * data classes with one shared Gson. The HTTP client and Gson live in the companion, are created
 * lazily once and are shared by every instance. Error statuses and missing bodies become
 * exceptions, except in getTransaction, which turns any failure into null. toDisplayTransaction
 * maps a decoded MempoolTx onto the wallet's TONTransaction display model.
 */
package app.briveno.wallet.core.services

import B.e_2
import R4.t_2
import R4.u_2
import Z4.l_2
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import z.c_2

/**
 * Bitcoin API client using mempool.space public API
 */
class BitcoinClient {

    companion object {
        /**
         * Mutable and read each time a request is built, so reassigning it redirects every later
         * call. Every appended path starts with a slash, so this value must not end with one.
         */
        @JvmStatic var BASE_URL = "https://mempool.space/api"
        /**
         * Built on first use and reused by all requests and instances.
         */
        private val client: u_2 by lazy { buildClient() }
        private val gson: Gson by lazy { Gson() }
        private val textMediaType = l_2.d0("text/plain")

        private fun buildClient(): u_2 =
            u_2(t_2().apply {
                // Three separate 15-second timeouts are applied to the builder before the client
                // is created.
                a(15, TimeUnit.SECONDS)
                b(15, TimeUnit.SECONDS)
                c(15, TimeUnit.SECONDS)
            })
    }

    data class AddressInfo(
        val address: String,
        val chain_stats: ChainStats,
        val mempool_stats: ChainStats
    ) {
        /**
         * Funded minus spent: funded 150000 and spent 50000 give 100000.
         */
        val confirmedBalance: Long get() = chain_stats.funded_txo_sum - chain_stats.spent_txo_sum
        /**
         * Can be negative when pending spends exceed pending receipts. Pending funded 0 and spent
         * 30000 give -30000, so the total above becomes 70000.
         */
        val unconfirmedBalance: Long get() = mempool_stats.funded_txo_sum - mempool_stats.spent_txo_sum
        val totalBalance: Long get() = confirmedBalance + unconfirmedBalance
    }

    data class ChainStats(
        val funded_txo_count: Int = 0,
        val funded_txo_sum: Long = 0L,
        val spent_txo_count: Int = 0,
        val spent_txo_sum: Long = 0L,
        val tx_count: Int = 0
    )

    data class UTXO(
        val txid: String,
        val vout: Int,
        val status: TxStatus,
        val value: Long
    )

    data class MempoolTx(
        val txid: String,
        val version: Int = 2,
        val locktime: Int = 0,
        val vin: List<Vin> = emptyList(),
        val vout: List<Vout> = emptyList(),
        val fee: Long = 0,
        val status: TxStatus = TxStatus()
    )

    data class Vin(
        val txid: String = "",
        val vout: Int = 0,
        val prevout: Prevout? = null,
        val scriptsig: String = "",
        val witness: List<String>? = null
    )

    data class Prevout(
        val scriptpubkey: String = "",
        val scriptpubkey_address: String? = null,
        val value: Long = 0L
    )

    data class Vout(
        val scriptpubkey: String = "",
        val scriptpubkey_address: String? = null,
        val value: Long = 0L
    )

    data class TxStatus(
        val confirmed: Boolean = false,
        val block_height: Int? = null,
        val block_time: Long? = null
    )

    data class RecommendedFees(
        val fastestFee: Int = 1,
        val halfHourFee: Int = 1,
        val hourFee: Int = 1,
        val economyFee: Int = 1,
        val minimumFee: Int = 1
    )

    /**
     * Sends a GET that asks for JSON. The body is read before the status is checked, so an error
     * message can quote its first 200 characters. A missing body throws "Empty response" whatever
     * the status.
     */
    private fun apiGet(path: String): String {
        val request = e_2(5).apply {
            D("$BASE_URL$path")
            n()
            u("Accept", "application/json")
        }.j()

        val response = client.a(request).e()
        val body = response.g?.f() ?: throw Exception("Empty response")
        if (!response.b()) {
            throw Exception("HTTP ${response.d}: ${body.take(200)}")
        }
        return body
    }

    /**
     * Get address balance and transaction stats
     */
    suspend fun getAddressInfo(address: String): AddressInfo = withContext(Dispatchers.IO) {
        val response = apiGet("/address/$address")
        gson.fromJson(response, AddressInfo::class.java)
    }

    /**
     * Get unspent transaction outputs for an address
     */
    suspend fun getUTXOs(address: String): List<UTXO> = withContext(Dispatchers.IO) {
        val response = apiGet("/address/$address/utxo")
        val type = object : TypeToken<List<UTXO>>() {}.type
        // A null decode result, such as a JSON null body, becomes an empty list.
        gson.fromJson<List<UTXO>>(response, type) ?: emptyList()
    }

    /**
     * Get recent transactions for an address
     */
    suspend fun getTransactions(address: String, afterTxId: String? = null): List<MempoolTx> = withContext(Dispatchers.IO) {
        // With afterTxId, the confirmed-chain page that follows that txid is fetched; without it,
        // the address's first page is fetched.
        val path = if (afterTxId != null) {
            "/address/$address/txs/chain/$afterTxId"
        } else {
            "/address/$address/txs"
        }
        val response = apiGet(path)
        val type = object : TypeToken<List<MempoolTx>>() {}.type
        gson.fromJson<List<MempoolTx>>(response, type) ?: emptyList()
    }

    /**
     * Get a single transaction by txid
     */
    suspend fun getTransaction(txid: String): MempoolTx? = withContext(Dispatchers.IO) {
        // Catches every Exception, including HTTP error statuses, network errors and parse errors,
        // so callers cannot tell a missing transaction from an outage.
        try {
            val response = apiGet("/tx/$txid")
            gson.fromJson(response, MempoolTx::class.java)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Get recommended fee rates
     */
    suspend fun getRecommendedFees(): RecommendedFees = withContext(Dispatchers.IO) {
        val response = apiGet("/v1/fees/recommended")
        gson.fromJson(response, RecommendedFees::class.java)
    }

    /**
     * Broadcast a raw transaction hex
     */
    suspend fun broadcastTransaction(rawHex: String): String = withContext(Dispatchers.IO) {
        // Posts the raw hex as a plain-text body. The trimmed response text is returned as the
        // result.
        val request = e_2(5).apply {
            D("$BASE_URL/tx")
            w("POST", c_2.C0(rawHex, textMediaType))
        }.j()

        val response = client.a(request).e()
        val body = response.g?.f() ?: throw Exception("Empty response")
        if (!response.b()) {
            throw Exception("Broadcast failed: ${body.take(200)}")
        }
        body.trim()
    }

    /**
     * Convert a MempoolTx to the app's TONTransaction model for display
     * @param myAddress the user's BTC receive address to determine direction
     */
    fun toDisplayTransaction(tx: MempoolTx, myAddress: String): TONAPIClient.TONTransaction {
        // Incoming only when no input spends from myAddress and some output pays it. A spend that
        // returns change to myAddress therefore counts as outgoing.
        val isReceiving = tx.vin.none { it.prevout?.scriptpubkey_address == myAddress } &&
            tx.vout.any { it.scriptpubkey_address == myAddress }
        val myInputs = tx.vin.filter { it.prevout?.scriptpubkey_address == myAddress }
        val myOutputs = tx.vout.filter { it.scriptpubkey_address == myAddress }
        val totalIn = myInputs.sumOf { it.prevout?.value ?: 0 }
        val totalOut = myOutputs.sumOf { it.value }

        // Amount for an outgoing tx is my inputs minus my outputs minus the fee: inputs 100000,
        // change 40000 and fee 2000 give 58000. lt carries the block height, or 0 while
        // unconfirmed. The timestamp falls back to the current time in seconds.
        return TONAPIClient.TONTransaction(
            hash = tx.txid,
            lt = (tx.status.block_height ?: 0).toString(),
            timestamp = (tx.status.block_time ?: (System.currentTimeMillis() / 1000)).toInt(),
            isIncoming = isReceiving,
            amount = if (isReceiving) totalOut else (totalIn - totalOut - tx.fee),
            counterparty = if (isReceiving) {
                // Only the first input's address is used, or an empty string if it has none.
                tx.vin.firstOrNull()?.prevout?.scriptpubkey_address ?: ""
            } else {
                // The first output not paying myAddress; an empty string when every output pays
                // myAddress.
                tx.vout.firstOrNull { it.scriptpubkey_address != myAddress }?.scriptpubkey_address ?: ""
            },
            comment = null,
            fee = tx.fee,
            isPending = !tx.status.confirmed,
            chainTicker = "BTC",
            chainDecimals = 8
        )
    }
}
