/*
 * Wraps ANKR's HTTP endpoints for EVM chains, with per-chain JSON-RPC calls for balances, nonces,
 * fees, sending and receipts, and the multichain Advanced API for token balances and paged
 * histories. Every call ends in rpc, which posts one JSON-RPC 2.0 body through the shared OkHttp
 * client and Gson, then returns "result" or throws. Hex quantities become decimal strings through
 * hexToBig and hexToDecimal. History rows from both Advanced API methods are mapped into
 * TONAPIClient.TONTransaction so they can share lists with other chains. The chain RPC methods
 * report failure as a Result or as false, while the Advanced API methods let exceptions escape.
 */
package app.briveno.wallet.core.services

import com.google.gson.Gson
import java.math.BigInteger
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * EVM client over ANKR: each chain's JSON-RPC at {RPC_BASE}/{ankrRpcSlug}/{key}, and the Advanced
 * API at {RPC_BASE}/multichain/{key} for token balances and history. Quantities come back as
 * decimal strings.
 */
class ANKRClient {

    companion object {
        /**
         * This is mutable and read each time a URL is built, so changing it redirects every later
         * call of every instance.
         */
        @JvmStatic var RPC_BASE = "https://rpc.ankr.com"
        private const val ANKR_KEY = "YOUR_ANKR_API_KEY"

        /**
         * One lazily built client is shared by all instances. The 15-second limits apply to each
         * phase (connect, read, write) separately, not to the whole call.
         */
        private val client: OkHttpClient by lazy {
            OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .build()
        }
        private val gson = Gson()
        private val jsonMediaType = "application/json".toMediaType()
    }

    /** One asset of ankr_getAccountBalance; balanceRawInteger is in the token's smallest unit. */
    data class TokenBalance(
        val blockchain: String = "",
        val tokenName: String = "",
        val tokenSymbol: String = "",
        val tokenDecimals: Int = 0,
        val tokenType: String = "",
        val contractAddress: String? = null,
        val balance: String = "0",
        val balanceRawInteger: String = "0",
        val balanceUsd: Double = 0.0,
        val tokenPrice: Double = 0.0,
        val thumbnail: String? = null
    )

    /** nextPageToken is passed back as pageToken for the older page; null at the end. */
    data class TokenTransferPage(val transfers: List<TONAPIClient.TONTransaction>, val nextPageToken: String?)

    /**
     * This has the same shape as TokenTransferPage, but for native transactions; its cursor pages
     * separately from the token transfer cursor.
     */
    data class TransactionPage(val transactions: List<TONAPIClient.TONTransaction>, val nextPageToken: String?)

    // MARK: - Chain JSON-RPC

    suspend fun getBalance(address: String, chain: EVMChainConfig): Result<String> =
        quantity(chain, "eth_getBalance", listOf(address, "latest"))

    /**
     * This queries at "pending" rather than "latest", so transactions still waiting in the node's
     * pool are counted too.
     */
    suspend fun getTransactionCount(address: String, chain: EVMChainConfig): Result<String> =
        quantity(chain, "eth_getTransactionCount", listOf(address, "pending"))

    suspend fun getGasPrice(chain: EVMChainConfig): Result<String> = quantity(chain, "eth_gasPrice", emptyList<Any>())

    suspend fun getMaxPriorityFeePerGas(chain: EVMChainConfig): Result<String> =
        quantity(chain, "eth_maxPriorityFeePerGas", emptyList<Any>())

    /**
     * Reads baseFeePerGas from the latest block, fetched without full transaction bodies (the
     * false flag). A block without that field fails the String cast, which becomes a failed
     * Result.
     */
    suspend fun getBaseFee(chain: EVMChainConfig): Result<String> = withContext(Dispatchers.IO) {
        runCatching {
            val block = rpc(rpcUrl(chain), "eth_getBlockByNumber", listOf("latest", false)) as Map<*, *>
            hexToDecimal(block["baseFeePerGas"] as String)
        }
    }

    suspend fun estimateGas(from: String, to: String, value: BigInteger, data: ByteArray, chain: EVMChainConfig): Result<String> {
        // Value and data go out as 0x-prefixed hex. For example, value 1000000000 becomes
        // "0x3b9aca00", and an empty data array becomes "0x".
        val call = mapOf("from" to from, "to" to to, "value" to "0x" + value.toString(16), "data" to "0x" + data.toHex())
        return quantity(chain, "eth_estimateGas", listOf(call))
    }

    /** Returns the transaction hash. */
    suspend fun sendRawTransaction(signedTx: ByteArray, chain: EVMChainConfig): Result<String> = withContext(Dispatchers.IO) {
        // The node returns the hash as a string; any other shape fails the cast and becomes a
        // failed Result.
        runCatching { rpc(rpcUrl(chain), "eth_sendRawTransaction", listOf("0x" + signedTx.toHex())) as String }
    }

    /** True once a receipt with status 1 exists; a missing receipt or any error gives false. */
    suspend fun isConfirmed(txHash: String, chain: EVMChainConfig): Boolean = withContext(Dispatchers.IO) {
        try {
            // A receipt that does not exist yet comes back as a null result, so the safe cast
            // gives null and the check gives false. A status of "0x0" also gives false.
            val receipt = rpc(rpcUrl(chain), "eth_getTransactionReceipt", listOf(txHash)) as? Map<*, *>
            receipt?.get("status") == "0x1"
        } catch (_: Exception) {
            false
        }
    }

    // MARK: - Advanced API

    /** Native coin and tokens held on the given chains. Throws on any failure. */
    suspend fun getAccountBalance(address: String, chains: List<EVMChainConfig>): List<TokenBalance> = withContext(Dispatchers.IO) {
        // All chains go into one request by their Advanced API names, so a single call covers the
        // whole list.
        val params = mapOf("blockchain" to chains.map { it.ankrAdvancedName }, "walletAddress" to address)
        val result = rpc(multichainUrl(), "ankr_getAccountBalance", params) as Map<*, *>
        // A missing assets member yields an empty list rather than an error.
        val assets = result["assets"] as? List<*> ?: emptyList<Any>()
        // Each asset map is round-tripped through a JSON tree so Gson can fill TokenBalance.
        // Fields absent from the map keep the constructor defaults.
        assets.map { gson.fromJson(gson.toJsonTree(it), TokenBalance::class.java) }
    }

    suspend fun getTokenTransfers(address: String, chain: EVMChainConfig, pageToken: String? = null): TokenTransferPage = withContext(Dispatchers.IO) {
        val result = rpc(multichainUrl(), "ankr_getTokenTransfers", pageParams(address, chain, pageToken)) as Map<*, *>
        val rows = (result["transfers"] as? List<*>).orEmpty().mapNotNull { t ->
            val m = t as? Map<*, *> ?: return@mapNotNull null
            // Direction comes from comparing toAddress with the wallet address while ignoring
            // case, so mixed-case addresses still match. A missing toAddress counts as outgoing.
            val isIncoming = (m["toAddress"] as? String).equals(address, ignoreCase = true)
            // Rows without a transactionHash are dropped. The native amount and fee stay 0, and
            // the token amount is parsed from the decimal value string into jettonAmount (e.g.
            // "12.5" gives 12.5). Block height goes into lt as a decimal string.
            TONAPIClient.TONTransaction(
                hash = m["transactionHash"] as? String ?: return@mapNotNull null,
                lt = ((m["blockHeight"] as? Number)?.toLong() ?: 0L).toString(),
                timestamp = (m["timestamp"] as? Number)?.toInt() ?: 0,
                isIncoming = isIncoming,
                amount = 0L,
                counterparty = (if (isIncoming) m["fromAddress"] else m["toAddress"]) as? String ?: "",
                comment = null,
                fee = 0L,
                jettonSymbol = m["tokenSymbol"] as? String,
                jettonAmount = (m["value"] as? String)?.toDoubleOrNull() ?: 0.0,
                jettonImageURL = m["thumbnail"] as? String,
                chainTicker = chain.blockchain.ticker,
                chainDecimals = chain.blockchain.decimals
            )
        }
        // An empty token is treated the same as none, so a later load sees the end of the history.
        TokenTransferPage(rows, (result["nextPageToken"] as? String)?.takeIf { it.isNotEmpty() })
    }

    suspend fun getTransactionsByAddress(address: String, chain: EVMChainConfig, pageToken: String? = null): TransactionPage = withContext(Dispatchers.IO) {
        val result = rpc(multichainUrl(), "ankr_getTransactionsByAddress", pageParams(address, chain, pageToken)) as Map<*, *>
        val rows = (result["transactions"] as? List<*>).orEmpty().mapNotNull { t ->
            val m = t as? Map<*, *> ?: return@mapNotNull null
            val isIncoming = (m["to"] as? String).equals(address, ignoreCase = true)
            // The fee is gasUsed × gasPrice in the smallest unit. For example, 0x5208 (21000) ×
            // 0x3b9aca00 (1000000000) gives 21000000000000. A missing field makes the fee 0.
            val fee = hexToBig(m["gasUsed"]) * hexToBig(m["gasPrice"])
            TONAPIClient.TONTransaction(
                hash = m["hash"] as? String ?: return@mapNotNull null,
                lt = hexToBig(m["blockNumber"]).toString(),
                timestamp = hexToBig(m["timestamp"]).toInt(),
                isIncoming = isIncoming,
                amount = hexToBig(m["value"]).clampToLong(),
                counterparty = (if (isIncoming) m["from"] else m["to"]) as? String ?: "",
                comment = null,
                fee = fee.clampToLong(),
                chainTicker = chain.blockchain.ticker,
                chainDecimals = chain.blockchain.decimals
            )
        }
        TransactionPage(rows, (result["nextPageToken"] as? String)?.takeIf { it.isNotEmpty() })
    }

    // MARK: - Helpers

    private fun rpcUrl(chain: EVMChainConfig) = "$RPC_BASE/${chain.ankrRpcSlug}/$ANKR_KEY"

    private fun multichainUrl() = "$RPC_BASE/multichain/$ANKR_KEY"

    /**
     * Requests 20 entries, newest first. pageToken is added only when continuing, so a null token
     * starts from the newest entries.
     */
    private fun pageParams(address: String, chain: EVMChainConfig, pageToken: String?): Map<String, Any> =
        buildMap {
            put("blockchain", listOf(chain.ankrAdvancedName))
            put("address", address)
            put("pageSize", 20)
            put("descOrder", true)
            if (pageToken != null) put("pageToken", pageToken)
        }

    /**
     * This is the shared path for calls whose result is one hex quantity. For example,
     * "0x1bc16d674ec80000" becomes "2000000000000000000".
     */
    private suspend fun quantity(chain: EVMChainConfig, method: String, params: Any): Result<String> = withContext(Dispatchers.IO) {
        runCatching { hexToDecimal(rpc(rpcUrl(chain), method, params) as String) }
    }

    /** Posts one JSON-RPC 2.0 call; an HTTP error or an "error" member throws. */
    private fun rpc(url: String, method: String, params: Any): Any? {
        // The id is fixed at 1 because each call is its own HTTP request, so replies never need
        // matching by id.
        val body = gson.toJson(mapOf("jsonrpc" to "2.0", "id" to 1, "method" to method, "params" to params))
        val request = Request.Builder().url(url).post(body.toRequestBody(jsonMediaType)).build()
        // use closes the response even when one of the throws below leaves the block.
        client.newCall(request).execute().use { response ->
            val text = response.body.string()
            // The error body is cut to 200 characters to keep the exception message short.
            if (!response.isSuccessful) throw Exception("HTTP ${response.code}: ${text.take(200)}")
            // Gson returns null for an empty body, which is turned into an error. Numbers inside
            // the parsed map come back as Double, which is why callers read them as Number.
            val json = gson.fromJson(text, Map::class.java) ?: throw Exception("Empty response")
            val error = json["error"] as? Map<*, *>
            if (error != null) throw Exception("RPC error: ${error["message"]}")
            return json["result"]
        }
    }

    /**
     * Missing, non-string or bare "0x" values give zero instead of throwing, so one odd field does
     * not drop a whole row. For example, "0x" gives 0 and "0xff" gives 255.
     */
    private fun hexToBig(value: Any?): BigInteger =
        (value as? String)?.removePrefix("0x")?.takeIf { it.isNotEmpty() }?.let { BigInteger(it, 16) } ?: BigInteger.ZERO

    private fun hexToDecimal(hex: String): String = hexToBig(hex).toString()

    /**
     * Caps values above Long.MAX_VALUE at that maximum so that toLong does not wrap around.
     */
    private fun BigInteger.clampToLong(): Long = min(BigInteger.valueOf(Long.MAX_VALUE)).toLong()

    /**
     * Each byte becomes two lowercase hex digits with no prefix; callers add the "0x".
     */
    private fun ByteArray.toHex(): String = joinToString("") { "%02x".format(it) }
}
