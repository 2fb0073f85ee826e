/*
 * Talks to a Solana JSON-RPC endpoint over HTTP and turns its untyped JSON replies into balances,
 * blockhashes, signature pages, confirmation flags and transaction summaries. Every public method
 * runs on Dispatchers.IO and goes through rpcCall. rpcCall posts one request to RPC_URL, using a
 * shared, lazily built OkHttp client and Gson instance, and returns only the result member.
 * Callers page through history with getSignatures and pass each signature to
 * getTransactionDetails, while sendTransaction returns a signature that isConfirmed can poll. The
 * other methods throw on failure, but getTransactionDetails and isConfirmed turn any exception
 * into null or false.
 */
package app.briveno.wallet.core.services

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import com.google.gson.Gson

import java.util.concurrent.TimeUnit

import kotlin.math.abs

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

class SolanaClient {

    companion object {
        /**
         * Read on every rpcCall, so assigning a new value redirects all later requests from every
         * instance.
         */
        @JvmStatic var RPC_URL = "https://rpc.ankr.com/solana/YOUR_ANKR_API_KEY"

        /**
         * Built on first use and shared by all instances; a connect, read or write that exceeds 15
         * seconds fails with an exception that rpcCall lets escape.
         */
        private val client by lazy {
            OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .build()
        }
        private val gson by lazy { Gson() }
        private val jsonMediaType = "application/json".toMediaType()
    }

    /**
     * Makes a blocking call, so it must run off the main thread, which the public methods ensure
     * with withContext. The body is read before the status check, so a missing body throws "Empty
     * response" even for an error status. The returned value is null when the reply has no result
     * or the result is JSON null.
     */
    private fun rpcCall(method: String, params: String): Any? {
        // params is inserted verbatim as the JSON array text, and the request id is always 1.
        val body = """{"jsonrpc":"2.0","method":"$method","params":$params,"id":1}"""
        val request = Request.Builder()
            .url(RPC_URL)
            .post(body.toRequestBody(jsonMediaType))
            .addHeader("Content-Type", "application/json")
            .build()

        val response = client.newCall(request).execute()
        val responseBody = response.body?.string() ?: throw Exception("Empty response")
        if (!response.isSuccessful) throw Exception("HTTP ${response.code}")

        // Parses into a raw Map whose numbers Gson decodes as Double, which is why callers cast to
        // Number before calling toLong. A body that is not a JSON object makes fromJson throw.
        val json = gson.fromJson(responseBody, Map::class.java)
        @Suppress("UNCHECKED_CAST")
        val error = json["error"] as? Map<String, Any>
        if (error != null) throw Exception("RPC error: ${error["message"]}")

        return json["result"]
    }

    /**
     * Returns the value field of the result in lamports. A missing or non-numeric value yields 0
     * rather than an error, so an odd reply looks like an empty account.
     */
    suspend fun getBalance(address: String): Long = withContext(Dispatchers.IO) {
        val result = rpcCall("getBalance", """["$address"]""") as? Map<*, *>
        (result?.get("value") as? Number)?.toLong() ?: 0L
    }

    /**
     * Requests the finalized commitment and throws when no blockhash string comes back.
     */
    suspend fun getLatestBlockhash(): String = withContext(Dispatchers.IO) {
        val result = rpcCall("getLatestBlockhash", """[{"commitment":"finalized"}]""") as? Map<*, *>
        @Suppress("UNCHECKED_CAST")
        val value = result?.get("value") as? Map<String, Any>
        value?.get("blockhash") as? String ?: throw Exception("No blockhash")
    }

    /**
     * One entry of a getSignaturesForAddress reply. err keeps whatever raw JSON the node sent, and
     * blockTime is null when the node gave none.
     */
    data class TransactionSignature(
        val signature: String,
        val slot: Long,
        val blockTime: Long?,
        val err: Any?,
        val memo: String?
    )

    /**
     * For limit 20 and beforeSignature "abc", the options text is {"limit":20,"before":"abc"}.
     * Passing the last signature of one page as beforeSignature fetches the older page after it. A
     * non-list result gives an empty list, and entries with missing fields get an empty signature
     * or slot 0.
     */
    suspend fun getSignatures(address: String, limit: Int = 20, beforeSignature: String? = null): List<TransactionSignature> = withContext(Dispatchers.IO) {
        val opts = buildString {
            append("""{"limit":$limit""")
            if (beforeSignature != null) append(""","before":"$beforeSignature"""")
            append("}")
        }
        @Suppress("UNCHECKED_CAST")
        val result = rpcCall("getSignaturesForAddress", """["$address",$opts]""") as? List<Map<*, *>> ?: return@withContext emptyList()
        result.map { tx ->
            TransactionSignature(
                signature = tx["signature"] as? String ?: "",
                slot = (tx["slot"] as? Number)?.toLong() ?: 0L,
                blockTime = (tx["blockTime"] as? Number)?.toLong(),
                err = tx["err"],
                memo = tx["memo"] as? String
            )
        }
    }

    /**
     * Reduces a transaction to one summary. Replies lacking meta, message or instructions give
     * null. Otherwise the first parsed instruction of type transfer or transferChecked decides the
     * result. If none matches, the change in myAddress's balance is used instead.
     */
    suspend fun getTransactionDetails(signature: String, myAddress: String): TONAPIClient.TONTransaction? = withContext(Dispatchers.IO) {
        try {
            val result = rpcCall("getTransaction", """["$signature",{"encoding":"jsonParsed","maxSupportedTransactionVersion":0}]""") ?: return@withContext null
            @Suppress("UNCHECKED_CAST")
            val tx = result as? Map<String, Any> ?: return@withContext null
            @Suppress("UNCHECKED_CAST")
            val meta = tx["meta"] as? Map<String, Any> ?: return@withContext null
            // Falls back to 5000 when meta has no numeric fee.
            val fee = (meta["fee"] as? Number)?.toLong() ?: 5000L

            // Failed transactions yield null.
            if (meta["err"] != null) return@withContext null // Failed tx

            @Suppress("UNCHECKED_CAST")
            val message = (tx["transaction"] as? Map<String, Any>)?.get("message") as? Map<String, Any> ?: return@withContext null
            // A missing blockTime falls back to the current time in seconds.
            val blockTime = (tx["blockTime"] as? Number)?.toLong() ?: (System.currentTimeMillis() / 1000)

            // Try to parse as instruction transfer
            @Suppress("UNCHECKED_CAST")
            val instructions = message["instructions"] as? List<Map<String, Any>> ?: return@withContext null

            // Instructions without parsed, type or info are skipped. A transfer lacking source,
            // destination or lamports also moves on to the next instruction.
            for (ix in instructions) {
                @Suppress("UNCHECKED_CAST")
                val parsed = ix["parsed"] as? Map<String, Any> ?: continue
                val type = parsed["type"] as? String ?: continue
                @Suppress("UNCHECKED_CAST")
                val info = parsed["info"] as? Map<String, Any> ?: continue

                if (type == "transfer") {
                    val source = info["source"] as? String ?: continue
                    val dest = info["destination"] as? String ?: continue
                    val lamports = (info["lamports"] as? Number)?.toLong() ?: continue

                    val isIncoming = dest == myAddress
                    return@withContext TONAPIClient.TONTransaction(
                        hash = signature,
                        lt = "0",
                        timestamp = blockTime.toInt(),
                        isIncoming = isIncoming,
                        amount = lamports,
                        counterparty = if (isIncoming) source else dest,
                        comment = null,
                        fee = fee,
                        chainTicker = "SOL",
                        chainDecimals = 9,
                    )
                }

                // Token transfer (SPL)
                if (type == "transferChecked") {
                    val authority = info["authority"] as? String ?: continue
                    val dest = info["destination"] as? String
                    @Suppress("UNCHECKED_CAST")
                    val tokenAmount = info["tokenAmount"] as? Map<String, Any>
                    // A tokenAmount without a numeric uiAmount skips this instruction. The token
                    // quantity goes into jettonAmount, while amount stays 0.
                    val amount = (tokenAmount?.get("uiAmount") as? Number)?.toDouble() ?: continue
                    val isIncoming = authority == myAddress
                    return@withContext TONAPIClient.TONTransaction(
                        hash = signature,
                        lt = "0",
                        timestamp = blockTime.toInt(),
                        isIncoming = !isIncoming,
                        amount = 0,
                        counterparty = if (!isIncoming) authority else (dest ?: ""),
                        comment = null,
                        fee = fee,
                        jettonSymbol = "SPL",
                        jettonAmount = amount,
                        chainTicker = "SOL",
                        chainDecimals = 9,
                    )
                }
            }

            // If we couldn't parse instructions, create a generic tx from balance changes
            @Suppress("UNCHECKED_CAST")
            val preBalances = meta["preBalances"] as? List<Any> ?: emptyList()
            @Suppress("UNCHECKED_CAST")
            val postBalances = meta["postBalances"] as? List<Any> ?: emptyList()
            @Suppress("UNCHECKED_CAST")
            val accountKeys = (message["accountKeys"] as? List<*>)?.map {
                when (it) {
                    is String -> it
                    is Map<*, *> -> (it as? Map<String, Any>)?.get("pubkey") as? String ?: ""
                    else -> ""
                }
            } ?: emptyList()

            // If myAddress is absent from accountKeys or its index is beyond preBalances, no
            // summary is built and the method falls through to null.
            val myIndex = accountKeys.indexOf(myAddress)
            if (myIndex >= 0 && myIndex < preBalances.size) {
                val preBalance = (preBalances[myIndex] as Number).toLong()
                val postBalance = (postBalances[myIndex] as Number).toLong()
                // With pre 1000000, post 400000 and fee 5000, diff is -600000, so the transaction
                // is outgoing with amount 595000. With pre 100 and post 300, diff is 200, so it is
                // incoming with amount 200. A zero diff counts as outgoing, with amount equal to
                // the fee.
                val diff = postBalance - preBalance
                val isIncoming = diff > 0

                // Takes the first other non-empty key in account order, which need not be the
                // account whose balance changed.
                val otherAccount = accountKeys.firstOrNull { it != myAddress && it.isNotEmpty() } ?: ""
                return@withContext TONAPIClient.TONTransaction(
                    hash = signature,
                    lt = "0",
                    timestamp = blockTime.toInt(),
                    isIncoming = isIncoming,
                    // Outgoing amounts exclude the network fee
                    amount = abs(if (isIncoming) diff else -(diff + fee)),
                    counterparty = otherAccount,
                    comment = null,
                    fee = fee,
                    chainTicker = "SOL",
                    chainDecimals = 9,
                )
            }

            null
        } catch (e: Exception) { null }
    }

    /**
     * Looks only at the first status entry. A null entry, a status other than confirmed or
     * finalized, or any exception gives false.
     */
    suspend fun isConfirmed(signature: String): Boolean = withContext(Dispatchers.IO) {
        try {
            val result = rpcCall("getSignatureStatuses", """[["$signature"]]""") ?: return@withContext false
            @Suppress("UNCHECKED_CAST")
            val values = (result as? Map<String, Any>)?.get("value") as? List<*>
            val status = values?.firstOrNull() as? Map<String, Any> ?: return@withContext false
            val confirmation = status["confirmationStatus"] as? String
            confirmation == "finalized" || confirmation == "confirmed"
        } catch (_: Exception) { false }
    }

    /**
     * Submits a base64 transaction and returns the signature string from result. Any other result
     * shape throws, with that value in the message.
     */
    suspend fun sendTransaction(base64Tx: String): String = withContext(Dispatchers.IO) {
        val result = rpcCall("sendTransaction", """["$base64Tx",{"encoding":"base64","preflightCommitment":"finalized"}]""")
        result as? String ?: throw Exception("Send failed: $result")
    }
}
