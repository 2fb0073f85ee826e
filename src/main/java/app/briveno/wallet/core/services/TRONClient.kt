/*
 * Reads TRON account balances and transfer history over HTTP and builds, then broadcasts, TRX and
 * TRC-20 transfers. Reads go through apiGet or apiPost, which parse JSON into untyped maps that
 * the parse helpers turn into TRONTransaction values. Writes take two steps: a create call asks
 * the node for an unsigned transaction, the caller signs it elsewhere, and
 * broadcastSignedTransaction splices the signature into the stored JSON and posts it. One lazily
 * built OkHttpClient and Gson are shared by all instances through the companion, while each
 * instance keeps its own token-metadata cache. HTTP calls block, so every public suspend function
 * moves them onto Dispatchers.IO.
 */
package app.briveno.wallet.core.services

import app.codec.Base58Check
import com.google.crypto.tink.shaded.protobuf.o0
import com.google.gson.Gson
import java.math.BigInteger
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Instances share only the companion's HTTP client and Gson; the token cache is per instance, so a
 * new instance starts with an empty cache.
 */
class TRONClient {

    companion object {
        // TRON mainnet
        @JvmStatic var BASE_URL = "https://api.trongrid.io"
        /**
         * Both base URLs are public mutable vars, and every request builds its URL at call time,
         * so reassigning them affects all later requests from every instance.
         */
        @JvmStatic var TRONSCAN_BASE = "https://apilist.tronscanapi.com"

        /**
         * Built once on first use; `by lazy` is synchronized by default, so concurrent first calls
         * still create a single client. Each of connect, read and write has a 15-second timeout.
         */
        private val client: OkHttpClient by lazy {
            OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .build()
        }

        /**
         * Gson parses JSON numbers in untyped maps as Double, which is why the readers below
         * convert through Number instead of casting to Long or Int.
         */
        private val gson: Gson by lazy { Gson() }
        private val jsonMediaType = "application/json".toMediaType()
    }

    // Token info cache — avoids repeated API calls for same contracts
    private val tokenInfoCache = ConcurrentHashMap<String, TokenInfo>()

    // ═══════════════════════════════════════════
    // MARK: - Read Operations
    // ═══════════════════════════════════════════

    /**
     * Get account info (TRX balance + TRC-20 token balances)
     */
    suspend fun getAccountInfo(address: String): AccountInfo = withContext(Dispatchers.IO) {
        // If "data" is missing, empty, or its first item is not a map, the result is a zero
        // balance with no tokens instead of an error.
        val response = apiGet("/v1/accounts/$address")
        val data = response["data"] as? List<*>
        val account = data?.firstOrNull() as? Map<*, *> ?: return@withContext AccountInfo(0, emptyList())

        // TRX balance in SUN
        val balanceSun = (account["balance"] as? Number)?.toLong() ?: 0L

        // TRC-20 tokens
        val trc20Entries = (account["trc20"] as? List<Map<String, Any?>>) ?: emptyList()
        val tokens = mutableListOf<TRC20Token>()

        // Each trc20 entry is read as a one-key map from contract address to balance string; only
        // its first key is used.
        for (entryMap in trc20Entries) {
            val entry = entryMap.entries.firstOrNull() ?: continue
            val contractAddr = entry.key
            // The zero check is an exact string match, so only the literal "0" is skipped.
            val balanceStr = entry.value?.toString() ?: "0"

            // Skip zero balances
            if (balanceStr == "0") continue

            // Look up token info — from TronScan (with cache)
            val knownToken = getTokenInfo(contractAddr)

            // getTokenInfo runs once per token, one after another, so each uncached contract adds
            // a request. If the lookup fails, the defaults are symbol "???", name set to the first
            // 8 characters of the contract, 6 decimals and price 0.0.
            tokens.add(TRC20Token(
                contractAddress = contractAddr,
                symbol = knownToken?.symbol ?: "???",
                name = knownToken?.name ?: contractAddr.take(8),
                decimals = knownToken?.decimals ?: 6,
                balance = balanceStr,
                logoUrl = knownToken?.logoUrl,
                priceUsd = knownToken?.priceUsd ?: 0.0
            ))
        }

        AccountInfo(
            balance = balanceSun,
            trc20Tokens = tokens
        )
    }

    /**
     * Get TRC-20 token transfer history
     * Uses TronGrid V1 API: /v1/accounts/{addr}/transactions/trc20
     */
    suspend fun getTRC20Transfers(
        address: String,
        limit: Int = 20,
        fingerprint: String? = null
    ): Pair<List<TRONTransaction>, String?> = withContext(Dispatchers.IO) {
        // The fingerprint is the paging cursor. Pass back the value returned by the previous call
        // to get the next page; the returned cursor is null when the response meta has none.
        val fingerprintParam = if (fingerprint != null) "&fingerprint=$fingerprint" else ""
        val path = "/v1/accounts/$address/transactions/trc20?limit=$limit$fingerprintParam"

        val response = apiGet(path)
        val data = response["data"] as? List<Map<*, *>> ?: emptyList()
        val meta = response["meta"] as? Map<*, *>
        val nextFingerprint = meta?.get("fingerprint") as? String

        // Entries missing a required field are dropped, so a page can hold fewer than limit items
        // while still returning a cursor.
        val txs = data.mapNotNull { txMap ->
            parseTRC20Transfer(txMap, address)
        }

        txs to nextFingerprint
    }

    /**
     * Get native TRX transaction history
     * Uses TronGrid V1 API: /v1/accounts/{addr}/transactions
     */
    suspend fun getTransactions(
        address: String,
        limit: Int = 20,
        fingerprint: String? = null
    ): Pair<List<TRONTransaction>, String?> = withContext(Dispatchers.IO) {
        // Same paging scheme as getTRC20Transfers.
        val fingerprintParam = if (fingerprint != null) "&fingerprint=$fingerprint" else ""
        val path = "/v1/accounts/$address/transactions?limit=$limit$fingerprintParam"

        val response = apiGet(path)
        val data = response["data"] as? List<Map<String, Any>> ?: emptyList()
        val meta = response["meta"] as? Map<*, *>
        val nextFingerprint = meta?.get("fingerprint") as? String

        // parseTRXTransaction also drops every non-TransferContract transaction, so a page can
        // come back empty even though more pages exist.
        val txs = data.mapNotNull { txMap ->
            parseTRXTransaction(txMap, address)
        }

        txs to nextFingerprint
    }

    /**
     * Get transaction info by ID (for confirmation tracking)
     */
    suspend fun getTransactionInfo(txId: String): Map<*, *>? = withContext(Dispatchers.IO) {
        // Any exception and an empty JSON object both become null, so callers cannot tell a failed
        // request from an empty answer.
        try {
            apiPost("/wallet/gettransactioninfobyid", """{"value":"$txId"}""")
                .takeIf { it.isNotEmpty() }
        } catch (_: Exception) {
            null
        }
    }

    // ═══════════════════════════════════════════
    // MARK: - Write Operations (Create + Broadcast)
    // ═══════════════════════════════════════════

    /**
     * Create a TRX transfer transaction (unsigned).
     *
     * Returns the complete unsigned transaction as JSON string.
     * broadcast step reconstructs full JSON with signature.
     */
    suspend fun createTransfer(
        from: String,
        to: String,
        amount: Long
    ): UnsignedTransaction = withContext(Dispatchers.IO) {
        // Amount is an integer count of SUN, the same unit as AccountInfo.balance. The addresses
        // are inserted verbatim, with visible set to true.
        val json = """{"owner_address":"$from","to_address":"$to","amount":$amount,"visible":true}"""
        val rawResponse = apiPostRaw("/wallet/createtransaction", json)

        // Parse response to extract txID and raw_data_hex (for signing)
        val map = gson.fromJson(rawResponse, Map::class.java)
        val txId = map["txID"] as? String ?: throw Exception("No txID in response")
        val rawDataHex = map["raw_data_hex"] as? String ?: throw Exception("No raw_data_hex")

        UnsignedTransaction(fullJson = rawResponse, rawDataHex = rawDataHex, txId = txId)
    }

    /**
     * Create a TRC-20 token transfer (unsigned).
     * Uses triggersmartcontract API.
     */
    suspend fun createTRC20Transfer(
        from: String,
        contractAddress: String,
        to: String,
        amount: BigInteger
    ): UnsignedTransaction = withContext(Dispatchers.IO) {
        // Build parameter: 32-byte address + 32-byte amount
        val addrHex = tronAddressToHex(to).removePrefix("41").padStart(64, '0')
        // Both arguments are 64-hex-digit words: the recipient's hex form without its "41" prefix,
        // and the amount, each left-padded with zeros. Example: amount 1500000 becomes hex 16e360,
        // padded to 64 digits.
        val amountHex = amount.toString(16).padStart(64, '0')
        // The result is 128 hex digits, the two arguments for transfer(address,uint256).
        val paramHex = addrHex + amountHex

        // fee_limit and call_value are fixed for every token transfer.
        val json = """{
            "owner_address": "$from",
            "contract_address": "$contractAddress",
            "function_selector": "transfer(address,uint256)",
            "parameter": "$paramHex",
            "fee_limit": 100000000,
            "call_value": 0,
            "visible": true
        }"""

        val rawResponse = apiPostRaw("/wallet/triggersmartcontract", json)
        val map = gson.fromJson(rawResponse, Map::class.java)
        // Here the transaction sits under "transaction"; if it is absent, the exception message
        // carries the node's "result" value.
        val txMap = map["transaction"] as? Map<*, *>
            ?: throw Exception("No transaction in response: ${map["result"]}")
        val txId = txMap["txID"] as? String ?: throw Exception("No txID")
        val rawDataHex = txMap["raw_data_hex"] as? String ?: throw Exception("No raw_data_hex")
        // Unlike createTransfer, fullJson is Gson's re-serialization of the inner transaction map,
        // not the node's text, so only the transaction object reaches broadcast.
        val fullJson = gson.toJson(txMap)

        UnsignedTransaction(fullJson = fullJson, rawDataHex = rawDataHex, txId = txId)
    }

    /**
     * Broadcast a signed transaction.
     *
     * @param unsignedTx The unsigned transaction from createTransfer/createTRC20Transfer
     * @param signature  signature bytes
     * @return TXID hex string
     */
    suspend fun broadcastSignedTransaction(
        unsignedTx: UnsignedTransaction,
        signature: ByteArray
    ): String = withContext(Dispatchers.IO) {
        val sigHex = o0.g0(signature)

        // TRON expects: {"raw_data": {...}, "raw_data_hex": "...", "signature": ["sig_hex"], "txID": "..."}
        // unsignedTx.fullJson contains {"raw_data": {...}, ..., "txID": "..."} but NO "signature" field
        // Inject signature inside the JSON object
        val trimmed = unsignedTx.fullJson.trimEnd()
        // The signature is spliced in as text. The last "}" is dropped and `,"signature":[...]}`
        // is appended, for example {"txID":"ab"} becomes {"txID":"ab","signature":["…"]}. The
        // object therefore needs at least one field and no existing signature.
        if (!trimmed.endsWith("}")) throw Exception("Invalid transaction JSON format")
        val broadcastBody = trimmed.dropLast(1) + ""","signature":["$sigHex"]}"""

        val response = apiPost("/wallet/broadcasttransaction", broadcastBody)
        val result = response["result"] as? Boolean
        // A missing "result" counts as failure, the same as false.
        if (result != true) {
            val code = response["code"] as? String ?: "UNKNOWN"
            val msg = response["message"] as? String ?: ""
            // Try to decode hex message
            val decodedMsg = try {
                // The node's message is tried as hex-encoded UTF-8. If it is not hex, toInt(16)
                // throws and the raw message is used instead.
                String(msg.hexToBytes(), Charsets.UTF_8)
            } catch (_: Exception) { msg }
            throw Exception("Broadcast failed: $code — $decodedMsg")
        }

        // The ID returned is the one received at creation, not one read from the broadcast
        // response.
        unsignedTx.txId
    }

    // ═══════════════════════════════════════════
    // MARK: - API Helpers
    // ═══════════════════════════════════════════

    private fun apiGet(path: String): Map<*, *> {
        // Blocks the calling thread, so it must only be called inside the callers' Dispatchers.IO
        // blocks. The body is read before the status check so the error message can include up to
        // 200 characters of it.
        val request = Request.Builder()
            .url("$BASE_URL$path")
            .get()
            .header("Accept", "application/json")
            .build()

        val response = client.newCall(request).execute()
        val body = response.body?.string() ?: throw Exception("Empty response")

        if (!response.isSuccessful) {
            throw Exception("HTTP ${response.code}: ${body.take(200)}")
        }

        // A body that is not a JSON object makes this cast or the parse throw, and the exception
        // reaches the caller.
        return gson.fromJson(body, Map::class.java) as Map<*, *>
    }

    private fun apiPost(path: String, json: String): Map<*, *> {
        // Same flow as apiGet, with the JSON string sent as the POST body.
        val request = Request.Builder()
            .url("$BASE_URL$path")
            .method("POST", json.toRequestBody(jsonMediaType))
            .header("Content-Type", "application/json")
            .header("Accept", "application/json")
            .build()

        val response = client.newCall(request).execute()
        val body = response.body?.string() ?: throw Exception("Empty response")

        if (!response.isSuccessful) {
            throw Exception("HTTP ${response.code}: ${body.take(200)}")
        }

        return gson.fromJson(body, Map::class.java) as Map<*, *>
    }

    /**
     * POST that returns raw JSON string (for transaction creation APIs)
     */
    private fun apiPostRaw(path: String, json: String): String {
        // Same request and error handling as apiPost, but returns the body unparsed so
        // createTransfer can keep the exact node text.
        val request = Request.Builder()
            .url("$BASE_URL$path")
            .method("POST", json.toRequestBody(jsonMediaType))
            .header("Content-Type", "application/json")
            .header("Accept", "application/json")
            .build()

        val response = client.newCall(request).execute()
        val body = response.body?.string() ?: throw Exception("Empty response")

        if (!response.isSuccessful) {
            throw Exception("HTTP ${response.code}: ${body.take(200)}")
        }

        return body
    }

    // ═══════════════════════════════════════════
    // MARK: - Parsing Helpers
    // ═══════════════════════════════════════════

    private fun parseTRC20Transfer(map: Map<*, *>, walletAddress: String): TRONTransaction? {
        // transaction_id, from, to and value are required. A missing one returns null and the
        // entry is dropped; a missing timestamp becomes 0.
        val txId = map["transaction_id"] as? String ?: return null
        val from = map["from"] as? String ?: return null
        val to = map["to"] as? String ?: return null
        val value = map["value"] as? String ?: return null
        val timestamp = (map["block_timestamp"] as? Number)?.toLong() ?: 0L
        val tokenInfo = map["token_info"] as? Map<*, *>

        val symbol = (tokenInfo?.get("symbol") as? String) ?: "???"
        // Defaults to 6 and is clamped to 0..36, which bounds the power of ten used below.
        val decimals = ((tokenInfo?.get("decimals") as? Number)?.toInt() ?: 6).coerceIn(0, 36)

        // value string is already a large integer string — compute amount in TOKEN units using BigDecimal
        val amountBigDec = value.toBigDecimalOrNull()
        val amount = amountBigDec?.let {
            val divisor = java.math.BigDecimal.TEN.pow(decimals)
            it.divide(divisor).toDouble()
        } ?: 0.0

        return TRONTransaction(
            txId = txId,
            timestamp = timestamp,
            from = from,
            to = to,
            amount = 0, // TRC-20 transfers carry no TRX amount
            isIncoming = to.equals(walletAddress, ignoreCase = true),
            type = "TRC20Transfer",
            tokenSymbol = symbol,
            tokenAmount = amount,
            tokenDecimals = decimals
        )
    }

    private fun parseTRXTransaction(map: Map<String, Any>, walletAddress: String): TRONTransaction? {
        val txId = map["txID"] as? String ?: return null
        val rawData = map["raw_data"] as? Map<*, *> ?: return null

        // TRON V1 API uses a flat "contract" array
        val contracts = rawData["contract"] as? List<*> ?: return null
        // Only the first contract of the transaction is examined.
        val contract = contracts.firstOrNull() as Map<*, *>? ?: return null
        val type = contract["type"] as? String ?: return null

        // Only parse TransferContract (TRX transfers)
        if (type != "TransferContract") return null

        // The owner, recipient and amount sit under parameter.value. A missing amount becomes 0
        // SUN instead of dropping the entry.
        val value = contract["parameter"]?.let { it as? Map<*, *> }?.get("value") as? Map<*, *> ?: return null
        val from = value["owner_address"] as? String ?: return null
        val to = value["to_address"] as? String ?: return null
        val amount = (value["amount"] as? Number)?.toLong() ?: 0L
        val timestamp = (rawData["timestamp"] as? Number)?.toLong() ?: 0L

        // Convert hex addresses to Base58Check for display + comparison
        val from58 = hexToTronAddress(from)
        // Both addresses are converted first so the comparison with a Base58Check wallet address
        // matches.
        val to58 = hexToTronAddress(to)
        val isIncoming = to58.equals(walletAddress, ignoreCase = true)

        return TRONTransaction(
            txId = txId,
            timestamp = timestamp,
            from = from58,
            to = to58,
            amount = amount,
            isIncoming = isIncoming,
            type = type
        )
    }

    /**
     * Convert TRON hex address (starting with "41") to Base58Check.
     * If already Base58Check ("T..."), return as-is.
     */
    private fun hexToTronAddress(value: String): String {
        val lower = value.lowercase()
        // Only 42 hex digits starting with "41" (21 bytes) are converted, in any letter case.
        // Everything else is returned unchanged.
        return if (lower.length == 42 && lower.startsWith("41")) {
            val bytes = lower.hexToBytes()
            Base58Check.encodeChecked(bytes)
        } else {
            value  // Already Base58Check or unknown format
        }
    }

    /**
     * The hex check is case-sensitive and needs exactly 42 characters. Anything else is decoded as
     * Base58Check, and an invalid checksum or format throws.
     */
    fun tronAddressToHex(address: String): String {
        // If already hex (41-prefixed), return as-is
        if (address.startsWith("41") && address.length == 42) return address
        // Base58Check decode
        val payload = Base58Check.decodeChecked(address)
            ?: throw Exception("Invalid TRON address: $address")
        return o0.g0(payload)
    }

    /**
     * Reads two hex digits per byte. An odd trailing character is ignored, and a non-hex pair
     * throws NumberFormatException. Example: "41ab" gives bytes 0x41 and 0xAB.
     */
    private fun String.hexToBytes(): ByteArray {
        val len = length / 2
        val out = ByteArray(len)
        for (i in 0 until len) {
            out[i] = substring(i * 2, i * 2 + 2).toInt(16).toByte()
        }
        return out
    }

    /**
     * The cache is read without a lock, so two concurrent misses for one contract both fetch and
     * the last write wins. Failures are never cached, so they are retried on the next call.
     */
    private suspend fun getTokenInfo(contractAddress: String): TokenInfo? {
        // 1) Check cache first
        tokenInfoCache[contractAddress]?.let { return it }

        // 2) Fetch from TronScan
        return withContext(Dispatchers.IO) {
            try {
                val url = "$TRONSCAN_BASE/api/token_trc20?contract=$contractAddress"
                val request = Request.Builder()
                    .url(url)
                    .get()
                    .header("Accept", "application/json")
                    .build()

                val response = client.newCall(request).execute()
                val body = response.body?.string() ?: return@withContext null

                // A missing body or a non-success status returns null instead of throwing.
                if (!response.isSuccessful) return@withContext null

                val map = gson.fromJson(body, Map::class.java) as Map<*, *>
                val list = map["trc20_tokens"] as? List<*> ?: return@withContext null
                val token = list.firstOrNull() as Map<*, *>? ?: return@withContext null

                // Extract price
                val marketInfo = token["market_info"] as? Map<*, *>
                // The price comes from market_info.priceInUsd as a number or numeric string;
                // otherwise from the last point of tokenPriceLine.data; otherwise 0.0. A
                // non-numeric priceInUsd string gives 0.0 without trying the fallback.
                val priceUsd = when (val v = marketInfo?.get("priceInUsd")) {
                    is Number -> v.toDouble()
                    is String -> v.toDoubleOrNull() ?: 0.0
                    else -> {
                        val tokenPriceLine = token["tokenPriceLine"] as? Map<*, *>
                        val data = tokenPriceLine?.get("data") as? List<*>
                        (data?.lastOrNull() as Map<*, *>?)?.get("priceUsd")?.let {
                            when (it) { is Number -> it.toDouble(); is String -> it.toDoubleOrNull() ?: 0.0; else -> 0.0 }
                        } ?: 0.0
                    }
                }

                // Decimals use the same default of 6 and the same 0..36 clamp as
                // parseTRC20Transfer. The logo prefers icon_url over logo_url.
                val result = TokenInfo(
                    symbol = token["symbol"] as? String ?: "???",
                    name = token["name"] as? String ?: "",
                    decimals = ((token["decimals"] as? Number)?.toInt() ?: 6).coerceIn(0, 36),
                    logoUrl = (token["icon_url"] as? String) ?: (token["logo_url"] as? String),
                    priceUsd = priceUsd
                )
                tokenInfoCache[contractAddress] = result
                result
            } catch (e: CancellationException) {
                // kotlinx's CancellationException is this same class, so coroutine cancellation is
                // rethrown instead of being turned into null by the next clause.
                throw e // propagate cancellation
            } catch (_: Exception) {
                null
            }
        }
    }

    // ═══════════════════════════════════════════
    // MARK: - Data Classes
    // ═══════════════════════════════════════════

    data class UnsignedTransaction(
        val fullJson: String,       // Complete JSON for broadcast
        val rawDataHex: String,     // raw_data protobuf bytes as hex
        val txId: String
    )

    /**
     * balance is in SUN, and the token list holds only nonzero TRC-20 balances.
     */
    data class AccountInfo(
        val balance: Long,
        val trc20Tokens: List<TRC20Token>
    )

    data class TRC20Token(
        val contractAddress: String,
        val symbol: String,
        val name: String,
        val decimals: Int,
        val balance: String,
        val logoUrl: String?,
        val priceUsd: Double = 0.0
    ) {
        /**
         * Recomputed on every access from the integer balance string. For example, "2500000" with
         * 6 decimals gives 2.5, and a non-numeric balance gives 0.0.
         */
        val amount: Double
            get() {
                val bal = balance.toBigDecimalOrNull() ?: return 0.0
                val div = java.math.BigDecimal.TEN.pow(decimals)
                return bal.divide(div).toDouble()
            }
    }

    /**
     * Metadata cached per contract by getTokenInfo and copied into TRC20Token.
     */
    data class TokenInfo(
        val symbol: String,
        val name: String,
        val decimals: Int,
        val logoUrl: String?,
        val priceUsd: Double
    )

    /**
     * For TRX transfers, amount is in SUN and the token fields are null. For TRC-20 transfers,
     * amount is 0 and tokenAmount is already divided by tokenDecimals.
     */
    data class TRONTransaction(
        val txId: String,
        val timestamp: Long,
        val from: String,
        val to: String,
        val amount: Long,
        val isIncoming: Boolean,
        val type: String,            // "TransferContract" or "TRC20Transfer"
        val tokenSymbol: String? = null,
        val tokenAmount: Double? = null,
        val tokenDecimals: Int? = null
    )
}
