/*
 * Wraps a JSON HTTP API for TON accounts. Each public suspend method switches to Dispatchers.IO,
 * builds a path under TONAPI_BASE, fetches it through one shared OkHttpClient and turns the
 * Gson-parsed map into model objects. apiGet throws on a non-2xx status, while apiGetOrNull
 * returns null, and most callers also catch every exception and fall back to null, an empty list
 * or an empty result. getAccountEvents is the largest flow: parseEvent sends each action of an
 * event to a per-type parser and keeps one TONTransaction per event, then NFT names still missing
 * are filled in by up to ten getNFTInfo lookups. sendBoc posts a serialized message and turns an
 * error body into exception text through extractError.
 */
package app.briveno.wallet.core.services

import app.briveno.wallet.core.models.NFTItem
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import ton.wallet.TonTransactions
import java.net.URLEncoder
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * TON API client for tonapi.io.
 * Adds the API key as a bearer token via an OkHttp interceptor when one is set.
 */
class TONAPIClient {

    /**
     * State shared by every TONAPIClient instance: the base URL, one Gson and one lazily built
     * OkHttpClient, so all instances share the same connection pool and interceptor.
     */
    companion object {
        @JvmStatic var TONAPI_BASE = "https://tonapi.io"
        private const val TONAPI_KEY = "YOUR_TONAPI_KEY"
        private val gson = Gson()
        private val jsonMediaType = "application/json".toMediaType()

        /**
         * Built on first use. The interceptor runs for every call made through this client, the
         * POST in sendBoc included, and adds the Authorization header only when the key is not
         * blank.
         */
        private val client: OkHttpClient by lazy {
            OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .addInterceptor { chain ->
                    val request = if (TONAPI_KEY.isNotBlank()) {
                        // newBuilder copies the immutable Request, so the header goes on a new
                        // request object rather than the one OkHttp passed in.
                        chain.request().newBuilder()
                            .addHeader("Authorization", "Bearer $TONAPI_KEY")
                            .build()
                    } else {
                        chain.request()
                    }
                    // proceed sends the request that was picked, with or without the header, down
                    // the rest of the chain and returns its response unchanged.
                    chain.proceed(request)
                }
                .build()
        }
    }

    /**
     * getWalletInfo fills balance with the raw integer from the account endpoint and always sets
     * seqno to 0; the real seqno comes from getSeqno.
     */
    data class WalletInfo(
            val balance: Long,
            val seqno: Int,
            val accountState: String
    )

    /**
     * balance keeps the API's integer string unchanged; amount and rawBalance work out numbers
     * from it on every access instead of storing them.
     */
    data class JettonBalance(
            val address: String,
            val walletAddress: String,
            val name: String,
            val symbol: String,
            val decimals: Int,
            val imageURL: String?,
            val balance: String,
            val isVerified: Boolean
    ) {
        /**
         * Scales the raw units by 10^decimals. For example, balance "1500000" with decimals 6
         * gives 1500000 / 1e6 = 1.5, and a string that does not parse counts as 0.0.
         */
        val amount: Double get() {
            val raw = balance.toDoubleOrNull() ?: 0.0
            return raw / Math.pow(10.0, decimals.toDouble())
        }

        /**
         * Falls back to 0 when the string is not a valid Long, including values larger than
         * Long.MAX_VALUE.
         */
        val rawBalance: Long get() = balance.toLongOrNull() ?: 0L
    }

    /**
     * One history row per event. The nft* fields are vars so getAccountEvents can fill them after
     * parsing. amount holds native units and is set to 0 by the jetton transfer, burn, mint and
     * NFT item transfer parsers, which put the token data in the jetton or nft fields instead.
     */
    data class TONTransaction(
        val hash: String,
        val lt: String,
        val timestamp: Int,
        val isIncoming: Boolean,
        val amount: Long,  // In the chain's smallest unit (e.g. nanotons for TON)
        val counterparty: String,
        val counterpartyName: String? = null,
        val comment: String?,
        val fee: Long,  // In the chain's smallest unit
        var isPending: Boolean = false,
        // Token transfer info (null for native asset tx)
        var jettonSymbol: String? = null,
        var jettonAmount: Double? = null,
        var jettonImageURL: String? = null,
        var jettonWalletAddress: String? = null,  // For jetton sends: jetton wallet contract address
        // NFT transfer info (null for non-NFT tx)
        var nftAddress: String? = null,
        var nftName: String? = null,
        var nftCollectionName: String? = null,
        var nftImageURL: String? = null,
        // Chain context
        val chainTicker: String = "TON",
        val chainDecimals: Int = 9
    ) {
        /** Native asset amount in asset units */
        val nativeAmount: Double get() = amount / Math.pow(10.0, chainDecimals.toDouble())
        /** Backward compat for TON */
        val tonAmount: Double get() = nativeAmount
        /** Fee in TON */
        val tonFee: Double get() = fee / Math.pow(10.0, chainDecimals.toDouble())

        /** Is this an NFT transfer */
        val isNftTransfer: Boolean get() = nftAddress != null

        /** Is this a jetton (token) transfer */
        val isJettonTransfer: Boolean get() = jettonSymbol != null

        /** Format amount for display: "1.5 TON" or "100.00 USDT" or "NFT" */
        val displayAmount: String get() = when {
            // NFT data wins over jetton data, so a row that carries both shows "NFT".
            nftAddress != null -> "NFT"
            jettonSymbol != null && jettonAmount != null -> {
                // Amounts of at least 1 get two decimals and smaller ones four, so 0.00345 USDT
                // shows as "0.0035 USDT". These format calls use the default locale, unlike
                // formatNativeAmount.
                if (jettonAmount!! >= 1.0) "%.2f %s".format(jettonAmount, jettonSymbol)
                else "%.4f %s".format(jettonAmount, jettonSymbol)
            }
            else -> formatNativeAmount(nativeAmount, chainTicker, chainDecimals)
        }

        /**
         * A whole amount gets exactly two decimals, so 3.0 shows as "3.00 TON". A fractional one
         * is printed with min(decimals, 8) places and its trailing zeros are trimmed: 1.5 with 9
         * decimals prints "1.50000000", which becomes "1.5 TON". Locale.US makes the separator
         * '.', which the trimEnd calls depend on.
         */
        private fun formatNativeAmount(amount: Double, ticker: String, decimals: Int): String {
            val displayDecimals = minOf(decimals, 8)
            // Zero is printed with no decimals at all, unlike other whole amounts.
            if (amount == 0.0) return "0 $ticker"
            // The amount counts as whole when truncating it to Long and back gives the same
            // Double.
            if (amount == amount.toLong().toDouble()) return "%.2f %s".format(Locale.US, amount, ticker)
            val formatted = "%.${minOf(displayDecimals, 8)}f".format(Locale.US, amount)
                .trimEnd('0').trimEnd('.')
            return "$formatted $ticker"
        }
    }

    /**
     * nextFrom is the response's next_from cursor. It is null when the field is missing or the
     * request failed.
     */
    data class EventsResult(
        val transactions: List<TONTransaction>,
        val nextFrom: Long?
    )

    // MARK: - Balance & State

    suspend fun getWalletInfo(address: String): WalletInfo = withContext(Dispatchers.IO) {
        /**
         * apiGet throws on HTTP errors and nothing here catches that, so a failed request reaches
         * the caller as an exception rather than a zero balance.
         */
        val json = apiGet("/v2/accounts/${encode(address)}")
        /**
         * Gson decodes untyped JSON numbers as Double, which is why every numeric field in this
         * class is read as Number and then converted.
         */
        val balance = (json["balance"] as? Number)?.toLong() ?: 0L
        val status = json["status"] as? String ?: "uninitialized"
        WalletInfo(balance = balance, seqno = 0, accountState = status)
    }

    // MARK: - Jettons

    suspend fun getJettons(address: String): List<JettonBalance>? = withContext(Dispatchers.IO) {
        // Returns null, not an empty list, when the request fails, the balances field is missing
        // or anything throws. Callers can therefore tell a failed load apart from an account that
        // holds no jettons.
        try {
            val json = apiGetOrNull("/v2/accounts/${encode(address)}/jettons") ?: return@withContext null
            val balances = json["balances"] as? List<Map<String, Any>> ?: return@withContext null

            // An entry missing its address, name, symbol, decimals or balance is dropped on its
            // own and does not fail the whole list.
            balances.mapNotNull { jb ->
                val jetton = jb["jetton"] as? Map<String, Any> ?: return@mapNotNull null
                val jettonAddress = jetton["address"] as? String ?: return@mapNotNull null
                val name = jetton["name"] as? String ?: return@mapNotNull null
                val symbol = jetton["symbol"] as? String ?: return@mapNotNull null
                val decimals = (jetton["decimals"] as? Number)?.toInt() ?: return@mapNotNull null
                val balanceStr = jb["balance"] as? String ?: return@mapNotNull null
                val bal = balanceStr.toDoubleOrNull() ?: 0.0
                // Zero and unparsable balances are left out; an unparsable string became 0.0 just
                // above and is filtered here.
                if (bal <= 0) return@mapNotNull null

                // A missing wallet_address object or address gives an empty walletAddress instead
                // of dropping the entry.
                val walletAddr = (jb["wallet_address"] as? Map<String, Any>)?.get("address") as? String ?: ""
                val image = jetton["image"] as? String
                val verification = jetton["verification"] as? String
                // Only the exact value "whitelist" marks a jetton as verified; any other or
                // missing value gives false.
                val isVerified = verification == "whitelist"

                JettonBalance(
                    address = jettonAddress,
                    walletAddress = walletAddr,
                    name = name,
                    symbol = symbol,
                    decimals = decimals,
                    imageURL = image,
                    balance = balanceStr,
                    isVerified = isVerified
                )
            }
        } catch (_: Exception) {
            null
        }
    }

    // MARK: - Seqno

    suspend fun getSeqno(address: String): Int = withContext(Dispatchers.IO) {
        // Unlike most readers here, this one lets HTTP errors throw; a response without seqno
        // yields 0.
        val json = apiGet("/v2/wallet/${encode(address)}/seqno")
        (json["seqno"] as? Number)?.toInt() ?: 0
    }

    // MARK: - Send BOC

    suspend fun sendBoc(bocBase64: String): String = withContext(Dispatchers.IO) {
        // The request body is the JSON object {"boc": <base64 string>}.
        val json = gson.toJson(mapOf("boc" to bocBase64))
        val body = json.toRequestBody(jsonMediaType)

        val url = "$TONAPI_BASE/v2/blockchain/message"
        val request = Request.Builder()
            .url(url)
            .post(body)
            .build()

        // use closes the response on both paths. On success the body is never read.
        client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) {
                val responseBody = response.body?.string()
                // Failure reaches the caller as IllegalArgumentException, whose message
                // extractError builds from the error field or the raw body.
                throw IllegalArgumentException(extractError(responseBody, response.code))
            }
            ""
        }
    }

    // MARK: - TON to USD Rates

    suspend fun getRates(assetIds: List<String>): Map<String, Double> = withContext(Dispatchers.IO) {
        // Sends one request per asset id, in order. A failure for one id skips only that id, so
        // the map may hold fewer entries than ids were given.
        if (assetIds.isEmpty()) return@withContext emptyMap()

        val results = mutableMapOf<String, Double>()
        for (assetId in assetIds) {
            try {
                // "TON" in any case is requested and looked up as "ton", while the result stays
                // keyed by the caller's own id: an input of "TON" fills results["TON"].
                val idPath = if (assetId.equals("ton", ignoreCase = true)) "ton" else assetId
                val json = apiGetOrNull("/v2/rates?tokens=$idPath&currencies=usd") ?: continue
                val rates = json["rates"] as? Map<String, Any> ?: continue
                // The rates object is keyed by the token string that was requested, so the same
                // idPath is used to find the entry.
                val rate = rates[idPath] as? Map<String, Any> ?: continue
                val prices = rate["prices"] as? Map<String, Any> ?: continue
                // Only the price under the upper-case "USD" key is read, even though the query
                // asks for lower-case usd.
                val usd = (prices["USD"] as? Number)?.toDouble() ?: continue
                results[assetId] = usd
            } catch (_: Exception) {}
        }
        // May be empty even when assetIds was not, if every lookup failed.
        results
    }

    data class TokenRate(val priceUSD: Double, val diff24h: String?)

    // MARK: - NFT Items

    /** Fetch NFTs owned by address (name, collection, images from tonapi.io metadata) */
    suspend fun getNFTs(address: String, limit: Int = 1000): List<NFTItem> = withContext(Dispatchers.IO) {
        /**
         * Every failure turns into an empty list, so a failed request and an account with no NFTs
         * look the same to the caller.
         */
        try {
            val json = apiGetOrNull("/v2/accounts/${encode(address)}/nfts?limit=$limit&indirect_ownership=true")
                ?: return@withContext emptyList()
            val items = json["nft_items"] as? List<Map<String, Any>> ?: return@withContext emptyList()

            // The list position is the fallback index for items whose JSON has no index; items
            // without an address are skipped.
            items.mapIndexedNotNull { i, nft -> parseNFTItem(nft, i) }
        } catch (_: Exception) {
            emptyList()
        }
    }

    /** Fetch single NFT info by address from tonapi.io/v2/nfts/{address} — metadata fallback */
    suspend fun getNFTInfo(nftAddress: String): NFTItem? = withContext(Dispatchers.IO) {
        // A single-item lookup that returns null on any failure; 0 is the fallback index because
        // there is no list position.
        try {
            val json = apiGetOrNull("/v2/nfts/${encode(nftAddress)}") ?: return@withContext null
            parseNFTItem(json, 0)
        } catch (_: Exception) {
            null
        }
    }

    /**
     * Used by both the list and single-item endpoints, so both produce NFTItems of the same shape.
     * Returns null when the address is missing or empty; every other field is optional.
     */
    private fun parseNFTItem(nft: Map<String, Any>, fallbackIndex: Int): NFTItem? {
        val address = nft["address"] as? String ?: return null
        if (address.isEmpty()) return null

        // toInt truncates the Double that Gson produced.
        val index = (nft["index"] as? Number)?.toInt() ?: fallbackIndex
        val dns = nft["dns"] as? String
        val isVerified = nft["verified"] as? Boolean ?: false

        val owner = (nft["owner"] as? Map<String, Any>)?.get("address") as? String

        val collection = nft["collection"] as? Map<String, Any>
        val collectionAddress = collection?.get("address") as? String
        val collectionName = collection?.get("name") as? String

        val metadata = nft["metadata"] as? Map<String, Any>
        val name = metadata?.get("name") as? String
        val description = metadata?.get("description") as? String
        // Prefer a preview image, fall back to the metadata image
        val previews = nft["previews"] as? List<Map<String, Any>>
        // Picks the image in this order: the 500x500 preview, then 100x100, then the first
        // preview, then metadata.image. The final elvis covers the whole let result, so a chosen
        // preview with no url also falls through to the metadata image.
        val imageURL = previews?.let { ps ->
            (ps.firstOrNull { it["resolution"] == "500x500" }
                ?: ps.firstOrNull { it["resolution"] == "100x100" }
                ?: ps.firstOrNull())?.get("url") as? String
        } ?: metadata?.get("image") as? String

        return NFTItem(
            address = address,
            index = index,
            ownerAddress = owner,
            collectionAddress = collectionAddress,
            collectionName = collectionName,
            name = name,
            description = description,
            imageURL = imageURL,
            dns = dns,
            isVerified = isVerified
        )
    }

    // MARK: - Events & Transactions

    suspend fun getAccountEvents(
        address: String,
        limit: Int = 20,
        beforeLt: Long? = null
    ): EventsResult = withContext(Dispatchers.IO) {
        // Any uncaught failure gives an empty list with a null cursor; NFT lookup errors below are
        // caught one by one and do not reach this catch.
        try {
            var path = "/v2/accounts/${encode(address)}/events?limit=$limit"
            // before_lt is added only when beforeLt is given, so a first call without it requests
            // the default page.
            if (beforeLt != null) path += "&before_lt=$beforeLt"
            val json = apiGetOrNull(path) ?: return@withContext EventsResult(emptyList(), null)
            val events = json["events"] as? List<*>
                ?: return@withContext EventsResult(emptyList(), null)
            val nextFrom = (json["next_from"] as? Number)?.toLong()

            // The wallet address is converted to raw form and lowercased so it matches the
            // lowercased party addresses in the parsers. If the conversion returns null, the
            // parsers that compare addresses treat every transfer as incoming.
            val rawAddress = TonTransactions.toRawAddress(address)?.lowercase()
            @Suppress("UNCHECKED_CAST")
            val txs = events.mapNotNull { ev -> (ev as? Map<String, Any>)?.let { parseEvent(it, rawAddress) } }

            // Resolve NFT metadata (name, collection) via tonapi.io/v2/nfts/{address}
            val nftTxs = txs.filter { it.nftAddress != null && it.nftName == null }
            if (nftTxs.isNotEmpty()) {
                val uniqueNftAddresses = nftTxs.mapNotNull { it.nftAddress }.toSet().toList()
                val nftInfoMap = mutableMapOf<String, NFTItem>()
                // Duplicates are removed so each NFT is fetched once, and at most ten distinct
                // NFTs are fetched per page; rows whose NFT falls outside the first ten keep their
                // parsed values.
                for (nftAddr in uniqueNftAddresses.take(10)) {
                    try {
                        // Lookups run one after another, so each one adds its latency to loading
                        // the page.
                        val info = getNFTInfo(nftAddr)
                        if (info != null) nftInfoMap[nftAddr] = info
                    } catch (_: Exception) {}
                }
                // Updates the TONTransaction objects already in txs in place, which is why these
                // fields are var; rows whose lookup returned null are skipped.
                for (tx in nftTxs) {
                    val info = tx.nftAddress?.let { nftInfoMap[it] } ?: continue
                    tx.nftName = info.displayName
                    tx.nftCollectionName = info.collectionName
                    tx.nftImageURL = info.imageURL
                }
            }

            EventsResult(txs, nextFrom)
        } catch (_: Exception) {
            EventsResult(emptyList(), null)
        }
    }

    // MARK: - DNS

    suspend fun getDNSExpiry(domain: String): Int? = withContext(Dispatchers.IO) {
        // Returns expiring_at as an Int, or null when the field is missing or anything fails.
        try {
            val json = apiGetOrNull("/v2/dns/${encode(domain)}") ?: return@withContext null
            (json["expiring_at"] as? Number)?.toInt()
        } catch (_: Exception) {
            null
        }
    }

    /**
     * Uses wallet.address first and wallet.account.address second, and converts whichever it finds
     * with TonTransactions.toFriendlyAddress. Empty values count as missing, and every failure
     * returns null.
     */
    suspend fun resolveDomain(domain: String): String? = withContext(Dispatchers.IO) {
        try {
            val json = apiGetOrNull("/v2/dns/${encode(domain)}/resolve") ?: return@withContext null
            val wallet = json["wallet"] as? Map<String, Any> ?: return@withContext null
            val rawAddress = wallet["address"] as? String
            if (!rawAddress.isNullOrEmpty()) return@withContext TonTransactions.toFriendlyAddress(rawAddress)
            val account = wallet["account"] as? Map<String, Any>
            (account?.get("address") as? String)?.takeIf { it.isNotEmpty() }?.let {
                TonTransactions.toFriendlyAddress(it)
            }
        } catch (_: Exception) {
            null
        }
    }

    /** The account's .ton name (resolveDNSName). */
    suspend fun resolveDns(address: String): String? = resolveDNSName(address)

    /**
     * Reads the name field from the same account endpoint getWalletInfo uses; an empty name
     * becomes null, as does any failure.
     */
    suspend fun resolveDNSName(address: String): String? = withContext(Dispatchers.IO) {
        try {
            val json = apiGetOrNull("/v2/accounts/${encode(address)}") ?: return@withContext null
            (json["name"] as? String)?.takeIf { it.isNotEmpty() }
        } catch (_: Exception) {
            null
        }
    }

    // MARK: - Private Helpers

    private fun encode(addr: String): String =
        URLEncoder.encode(addr, "UTF-8")

    /**
     * The throwing variant. A non-2xx status raises IllegalArgumentException carrying the code and
     * at most the first 200 characters of the body.
     */
    private fun apiGet(path: String): Map<String, Any> {
        val url = "$TONAPI_BASE$path"
        val request = Request.Builder()
            .url(url)
            .get()
            .addHeader("Accept", "application/json")
            .build()

        val response = client.newCall(request).execute()
        val body = response.body?.string()
        if (!response.isSuccessful) {
            throw IllegalArgumentException("HTTP ${response.code}: ${body?.take(200)}")
        }
        // Parsing into a raw Map gives untyped Gson structures: objects become maps, arrays lists,
        // numbers Double and booleans Boolean.
        @Suppress("UNCHECKED_CAST")
        return gson.fromJson(body, Map::class.java) as Map<String, Any>
    }

    /**
     * Does not throw on HTTP status: a non-2xx status or a missing body yields null. Network
     * errors from execute and JSON parse errors still throw, which is why its callers wrap it in
     * try.
     */
    private fun apiGetOrNull(path: String): Map<String, Any>? {
        val url = "$TONAPI_BASE$path"
        val request = Request.Builder()
            .url(url)
            .get()
            .addHeader("Accept", "application/json")
            .build()

        val response = client.newCall(request).execute()
        val body = response.body?.string()
        if (!response.isSuccessful || body == null) return null
        @Suppress("UNCHECKED_CAST")
        return gson.fromJson(body, Map::class.java) as Map<String, Any>?
    }

    /**
     * Prefers the JSON error field: status 400 with {"error":"bad boc"} gives "[400] bad boc". A
     * body that is not JSON or has no error field falls back to its first 200 characters, and a
     * null or empty body to "HTTP 400".
     */
    private fun extractError(body: String?, statusCode: Int): String {
        if (body != null) {
            try {
                @Suppress("UNCHECKED_CAST")
                val json = gson.fromJson(body, Map::class.java) as Map<String, Any>
                val message = json["error"] as? String
                if (message != null) return "[$statusCode] $message"
            } catch (_: Exception) {}
            if (body.isNotEmpty()) return "[$statusCode] ${body.take(200)}"
        }
        return "HTTP $statusCode"
    }

    // MARK: - Event Parsing

    private fun parseEvent(ev: Map<String, Any>, myRawAddress: String?): TONTransaction? {
        // Returns null for an event with no id, no timestamp, no actions, an empty action list or
        // an is_scam flag; getAccountEvents drops these events.
        val eventId = ev["event_id"] as? String ?: return null
        val timestamp = (ev["timestamp"] as? Number)?.toInt() ?: return null
        val actions = ev["actions"] as? List<Map<String, Any>> ?: return null
        if (actions.isEmpty()) return null

        // lt falls back to 0 when it is missing.
        val lt = (ev["lt"] as? Number)?.toLong() ?: 0L
        val inProgress = ev["in_progress"] as? Boolean ?: false
        val isScam = ev["is_scam"] as? Boolean ?: false
        if (isScam) return null

        val fee = ev["fee"] as? Map<String, Any>
        // The event's total fee is passed to whichever parser builds the row, so the row always
        // carries the fee of the whole event.
        val totalFee = (fee?.get("total") as? Number)?.toLong() ?: 0L

        // The event id is used as the transaction hash.
        val hash = eventId
        // TonTransfer and SmartContractExec count as generic: any more specific action in the same
        // event takes their place.
        val priorityTypes = listOf("TonTransfer", "SmartContractExec")

        var bestTx: TONTransaction? = null

        // Actions are scanned in order. The first successful row from a non-priority type is
        // returned at once, while for the priority types only the first row is kept as a fallback.
        // For example, [TonTransfer, JettonTransfer] returns the jetton row and [TonTransfer,
        // TonTransfer] returns the first TON row.
        for (action in actions) {
            val actionType = action["type"] as? String ?: continue
            val status = action["status"] as? String
            // Only actions with status "ok" count; all other statuses are skipped entirely.
            if (status != "ok") continue

            @Suppress("UNCHECKED_CAST")
            val details = action[actionType] as? Map<String, Any> ?: continue

            val transaction: TONTransaction? = when (actionType) {
                "TonTransfer" -> parseTonTransfer(details, hash, lt, timestamp, totalFee, myRawAddress, inProgress)
                "JettonTransfer" -> parseJettonTransfer(details, hash, lt, timestamp, totalFee, myRawAddress, inProgress)
                "NftItemTransfer" -> parseNftTransfer(details, hash, lt, timestamp, totalFee, myRawAddress, inProgress)
                "NftPurchase" -> parseNftPurchase(details, hash, lt, timestamp, totalFee, myRawAddress, inProgress)
                "AuctionBid" -> parseAuctionBid(details, hash, lt, timestamp, totalFee, myRawAddress, inProgress)
                "DepositStake", "WithdrawStake", "WithdrawStakeRequest" ->
                    parseStaking(details, actionType, hash, lt, timestamp, totalFee, myRawAddress, inProgress)
                "JettonSwap" -> parseJettonSwap(details, hash, lt, timestamp, totalFee, myRawAddress, inProgress)
                "Subscribe" -> parseSubscribe(details, hash, lt, timestamp, totalFee, myRawAddress, inProgress)
                "UnSubscribe" -> parseUnsubscribe(details, hash, lt, timestamp, totalFee, myRawAddress, inProgress)
                "ContractDeploy" -> parseContractDeploy(details, hash, lt, timestamp, totalFee, inProgress)
                "SmartContractExec" -> parseSmartContractExec(details, hash, lt, timestamp, totalFee, myRawAddress, inProgress)
                "DomainRenew" -> parseDomainRenew(details, hash, lt, timestamp, totalFee, inProgress)
                "ElectionsDepositStake", "ElectionsRecoverStake" ->
                    parseElections(details, actionType, hash, lt, timestamp, totalFee, inProgress)
                "JettonBurn" -> parseJettonBurn(details, hash, lt, timestamp, totalFee, myRawAddress, inProgress)
                "JettonMint" -> parseJettonMint(details, hash, lt, timestamp, totalFee, myRawAddress, inProgress)
                else -> null
            }

            if (transaction != null) {
                // A non-priority type returns even if a TonTransfer row was kept earlier, so the
                // specific action always wins.
                if (!priorityTypes.contains(actionType)) return transaction
                if (bestTx == null) bestTx = transaction
            }
        }

        // When no action produced a row, an outgoing placeholder is built instead. Its amount is
        // the fee and its comment is the first action type, or "Unknown", so the event still shows
        // in the history.
        if (bestTx == null) {
            val allTypes = actions.mapNotNull { it["type"] as? String }
            val typeStr = allTypes.firstOrNull() ?: "Unknown"
            bestTx = TONTransaction(
                hash = hash,
                lt = lt.toString(),
                timestamp = timestamp,
                isIncoming = false,
                amount = totalFee,
                fee = totalFee,
                counterparty = "",
                comment = typeStr,
                isPending = inProgress
            )
        }

        return bestTx
    }

    /**
     * Returns null for a zero or negative amount, leaving another action or the placeholder to
     * describe the event. Direction compares the lowercased sender with this wallet's raw address:
     * a different sender, or an unknown own address, means incoming with the sender as
     * counterparty; otherwise the row is outgoing to the recipient.
     */
    private fun parseTonTransfer(
        td: Map<String, Any>?, hash: String, lt: Long, timestamp: Int,
        fee: Long, myAddr: String?, isPending: Boolean
    ): TONTransaction? {
        val sender = td?.get("sender") as? Map<String, Any>
        val recipient = td?.get("recipient") as? Map<String, Any>
        val senderAddr = (sender?.get("address") as? String)?.lowercase() ?: ""
        val recipientAddr = (recipient?.get("address") as? String)?.lowercase() ?: ""
        val amount = (td?.get("amount") as? Number)?.toLong() ?: 0L
        val comment = td?.get("comment") as? String
        if (amount <= 0) return null

        val isIncoming = myAddr == null || senderAddr != myAddr
        val counterparty = if (isIncoming) senderAddr else recipientAddr
        val senderInfo = sender
        val recipientInfo = recipient
        // The counterparty name comes from the same side that was picked as counterparty.
        val contactName: String? = if (isIncoming) senderInfo?.get("name") as? String else recipientInfo?.get("name") as? String

        return TONTransaction(
            hash = hash, lt = lt.toString(), timestamp = timestamp,
            isIncoming = isIncoming, amount = amount, fee = fee,
            counterparty = counterparty, counterpartyName = contactName,
            comment = comment, isPending = isPending
        )
    }

    /**
     * Always returns a row, even for a zero amount. The native amount is 0, and the token amount,
     * scaled by decimals, goes to jettonAmount: "2500000" with 6 decimals gives 2.5.
     */
    private fun parseJettonTransfer(
        td: Map<String, Any>?, hash: String, lt: Long, timestamp: Int,
        fee: Long, myAddr: String?, isPending: Boolean
    ): TONTransaction {
        val sender = td?.get("sender") as? Map<String, Any>
        val recipient = td?.get("recipient") as? Map<String, Any>
        val senderAddr = (sender?.get("address") as? String)?.lowercase() ?: ""
        val recipientAddr = (recipient?.get("address") as? String)?.lowercase() ?: ""
        val amountStr = td?.get("amount") as? String ?: "0"
        val comment = td?.get("comment") as? String

        @Suppress("UNCHECKED_CAST")
        val jetton = td?.get("jetton") as? Map<String, Any>
        val jettonSymbol = jetton?.get("symbol") as? String
        // Decimals fall back to 9 when the jetton object has none.
        val jettonDecimals = (jetton?.get("decimals") as? Number)?.toInt() ?: 9
        val jettonImage = jetton?.get("image") as? String

        val isIncoming = myAddr == null || senderAddr != myAddr
        val counterparty = if (isIncoming) senderAddr else recipientAddr
        val contactName: String? = if (isIncoming) sender?.get("name") as? String else recipient?.get("name") as? String

        val rawAmount = amountStr.toDoubleOrNull() ?: 0.0
        val amount = rawAmount / Math.pow(10.0, jettonDecimals.toDouble())

        return TONTransaction(
            hash = hash, lt = lt.toString(), timestamp = timestamp,
            isIncoming = isIncoming, amount = 0L, fee = fee,
            counterparty = counterparty, counterpartyName = contactName,
            comment = comment, isPending = isPending,
            jettonSymbol = jettonSymbol, jettonAmount = amount, jettonImageURL = jettonImage
        )
    }

    /**
     * The nft field can be a bare address string or an object, and only the object form carries a
     * name, collection and previews. Rows from the string form are left without a name, which
     * makes getAccountEvents look them up afterwards.
     */
    private fun parseNftTransfer(
        td: Map<String, Any>?, hash: String, lt: Long, timestamp: Int,
        fee: Long, myAddr: String?, isPending: Boolean
    ): TONTransaction? {
        val sender = td?.get("sender") as? Map<String, Any>
        val recipient = td?.get("recipient") as? Map<String, Any>
        val senderAddr = (sender?.get("address") as? String)?.lowercase() ?: ""
        val recipientAddr = (recipient?.get("address") as? String)?.lowercase() ?: ""
        val comment = td?.get("comment") as? String

        var nftAddr: String? = null
        var nftName: String? = null
        var nftCollection: String? = null
        var nftImage: String? = null

        if (td != null) {
            val nftObj = td["nft"]
            if (nftObj is String) {
                nftAddr = nftObj
            } else if (nftObj is Map<*, *>) {
                @Suppress("UNCHECKED_CAST")
                val nftData = nftObj as Map<String, Any>
                nftAddr = nftData["address"] as? String
                val nftMeta = nftData["metadata"] as? Map<String, Any>
                nftName = nftMeta?.get("name") as? String
                @Suppress("UNCHECKED_CAST")
                nftCollection = (nftData["collection"] as? Map<String, Any>)?.get("name") as? String
                @Suppress("UNCHECKED_CAST")
                val previews = nftData["previews"] as? List<Map<String, Any>>
                // Uses the same preview order as parseNFTItem: 500x500, then 100x100, then the
                // first preview, then the metadata image.
                nftImage = previews?.let { ps ->
                    (ps.find { it["resolution"] == "500x500" }
                        ?: ps.find { it["resolution"] == "100x100" }
                        ?: ps.firstOrNull())?.get("url") as? String
                } ?: nftMeta?.get("image") as? String
            }
        }

        // Without an NFT address the action gives no row, and parseEvent moves on to the next
        // action.
        if (nftAddr == null) return null

        val isIncoming = myAddr == null || senderAddr != myAddr
        val counterparty = if (isIncoming) senderAddr else recipientAddr
        val contactName: String? = if (isIncoming) sender?.get("name") as? String else recipient?.get("name") as? String

        return TONTransaction(
            hash = hash, lt = lt.toString(), timestamp = timestamp,
            isIncoming = isIncoming, amount = 0L, fee = fee,
            counterparty = counterparty, counterpartyName = contactName,
            comment = comment, isPending = isPending,
            nftAddress = nftAddr, nftName = nftName,
            nftCollectionName = nftCollection, nftImageURL = nftImage
        )
    }

    /**
     * Reads the price from amount.value as a string, then from amount as a plain number, then
     * falls back to 0; unlike the NFT transfer, the price goes into amount.
     */
    private fun parseNftPurchase(
        td: Map<String, Any>?, hash: String, lt: Long, timestamp: Int,
        fee: Long, myAddr: String?, isPending: Boolean
    ): TONTransaction? {
        val buyer = td?.get("buyer") as? Map<String, Any>
        val seller = td?.get("seller") as? Map<String, Any>
        val buyerAddr = (buyer?.get("address") as? String)?.lowercase() ?: ""
        val sellerAddr = (seller?.get("address") as? String)?.lowercase() ?: ""
        val amountObj = td?.get("amount") as? Map<String, Any>
        val amountStr = amountObj?.get("value") as? String
        val amount = amountStr?.toLongOrNull() ?: (td?.get("amount") as? Number)?.toLong() ?: 0L

        val nftInfo = td?.get("nft")
        var nftAddress: String? = null
        var nftImage: String? = null
        var nftName: String? = null
        var nftCollection: String? = null

        if (nftInfo is String) {
            nftAddress = nftInfo
        } else if (nftInfo is Map<*, *>) {
            @Suppress("UNCHECKED_CAST")
            val nftData = nftInfo as Map<String, Any>
            nftAddress = nftData["address"] as? String
            val nftMeta = nftData["metadata"] as? Map<String, Any>
            nftName = nftMeta?.get("name") as? String
            @Suppress("UNCHECKED_CAST")
            nftCollection = (nftData["collection"] as? Map<String, Any>)?.get("name") as? String
            @Suppress("UNCHECKED_CAST")
            val previews = nftData["previews"] as? List<Map<String, Any>>
            nftImage = previews?.let { ps ->
                (ps.find { it["resolution"] == "500x500" }
                    ?: ps.find { it["resolution"] == "100x100" }
                    ?: ps.firstOrNull())?.get("url") as? String
            } ?: nftMeta?.get("image") as? String
        }

        if (nftAddress == null) return null

        // Incoming unless this wallet is the buyer; the counterparty is the other side
        val isIncoming = myAddr == null || buyerAddr != myAddr
        // If this wallet is the seller, the row is incoming with the buyer as counterparty; if it
        // is the buyer, the row is outgoing to the seller.
        val counterparty = if (isIncoming) buyerAddr else sellerAddr
        val contactName: String? = if (isIncoming) buyer?.get("name") as? String else seller?.get("name") as? String

        return TONTransaction(
            hash = hash, lt = lt.toString(), timestamp = timestamp,
            isIncoming = isIncoming, amount = amount, fee = fee,
            counterparty = counterparty, counterpartyName = contactName,
            comment = null, isPending = isPending,
            nftAddress = nftAddress, nftName = nftName,
            nftCollectionName = nftCollection, nftImageURL = nftImage
        )
    }

    /**
     * The local isIncoming is true when this wallet placed the bid, and the stored flag is its
     * negation. This wallet's own bid is therefore stored as not incoming with the auction as
     * counterparty, and another bidder's bid as incoming with that bidder as counterparty.
     */
    private fun parseAuctionBid(
        td: Map<String, Any>?, hash: String, lt: Long, timestamp: Int,
        fee: Long, myAddr: String?, isPending: Boolean
    ): TONTransaction {
        val bidder = td?.get("bidder") as? Map<String, Any>
        val bidderAddr = (bidder?.get("address") as? String)?.lowercase() ?: ""
        val auction = td?.get("auction") as? Map<String, Any>
        val auctionAddr = (auction?.get("address") as? String)?.lowercase() ?: ""
        val auctionName = auction?.get("name") as? String
        val amountObj = td?.get("amount") as? Map<String, Any>
        val amountStr = amountObj?.get("value") as? String
        // The amount comes from amount.value as a string, then amount as a plain number, then 0,
        // as in parseNftPurchase.
        val amount = amountStr?.toLongOrNull() ?: (td?.get("amount") as? Number)?.toLong() ?: 0L

        val isIncoming = myAddr != null && bidderAddr == myAddr
        val counterparty = if (isIncoming) auctionAddr else bidderAddr

        @Suppress("UNCHECKED_CAST")
        val nftInfo = td?.get("nft") as? Map<String, Any>
        val nftMeta = nftInfo?.get("metadata") as? Map<String, Any>
        val nftName = nftMeta?.get("name") as? String
        // With an NFT name the comment reads, for example, "Bid: Item 7"; otherwise it is "Auction
        // Bid".
        val label = if (nftName != null) "Bid: $nftName" else "Auction Bid"

        return TONTransaction(
            hash = hash, lt = lt.toString(), timestamp = timestamp,
            isIncoming = !isIncoming, amount = amount, fee = fee,
            counterparty = counterparty, counterpartyName = auctionName,
            comment = label, isPending = isPending
        )
    }

    /**
     * Only DepositStake is stored as outgoing, and both withdraw kinds as incoming. The pool is
     * always the counterparty whatever myAddr is, and the label is chosen from the action type.
     */
    private fun parseStaking(
        td: Map<String, Any>?, actionType: String, hash: String, lt: Long, timestamp: Int,
        fee: Long, myAddr: String?, isPending: Boolean
    ): TONTransaction {
        val pool = td?.get("pool") as? Map<String, Any>
        val poolAddr = (pool?.get("address") as? String)?.lowercase() ?: ""
        val poolName = pool?.get("name") as? String
        val amount = (td?.get("amount") as? Number)?.toLong() ?: 0L

        val isOutgoing = actionType == "DepositStake"
        val label = when (actionType) {
            "DepositStake" -> "Stake"
            "WithdrawStake" -> "Unstake"
            "WithdrawStakeRequest" -> "Unstake Request"
            else -> "Staking"
        }

        return TONTransaction(
            hash = hash, lt = lt.toString(), timestamp = timestamp,
            isIncoming = !isOutgoing, amount = amount, fee = fee,
            counterparty = poolAddr, counterpartyName = poolName,
            comment = label, isPending = isPending
        )
    }

    /**
     * Picks what to show: the output jetton when jetton_master_out has a symbol, else TON when
     * ton_out is positive, else the input jetton. The row is always incoming with the router as
     * counterparty, and amount always holds ton_out.
     */
    private fun parseJettonSwap(
        td: Map<String, Any>?, hash: String, lt: Long, timestamp: Int,
        fee: Long, myAddr: String?, isPending: Boolean
    ): TONTransaction {
        val router = td?.get("router") as? Map<String, Any>
        val routerAddr = (router?.get("address") as? String)?.lowercase() ?: ""
        val routerName = router?.get("name") as? String

        val jettonIn = td?.get("jetton_master_in") as? Map<String, Any>
        val amountIn = td?.get("amount_in") as? String ?: "0"
        val fromSymbol = jettonIn?.get("symbol") as? String
        val fromDecimals = (jettonIn?.get("decimals") as? Number)?.toInt() ?: 9
        val fromImage = jettonIn?.get("image") as? String

        val jettonOut = td?.get("jetton_master_out") as? Map<String, Any>
        val amountOut = td?.get("amount_out") as? String ?: "0"
        val toSymbol = jettonOut?.get("symbol") as? String
        val toDecimals = (jettonOut?.get("decimals") as? Number)?.toInt() ?: 9
        val toImage = jettonOut?.get("image") as? String

        val tonOut = (td?.get("ton_out") as? Number)?.toLong() ?: 0L

        val displaySymbol: String?
        val displayAmount: Double?
        val displayImage: String?
        var label: String?

        if (toSymbol != null) {
            val raw = amountOut.toDoubleOrNull() ?: 0.0
            // Scales the output amount, for example amount_out "1000000000" with 9 decimals gives
            // 1.0.
            displayAmount = raw / Math.pow(10.0, toDecimals.toDouble())
            displaySymbol = toSymbol
            displayImage = toImage
            // fromSymbol "AAA" and toSymbol "BBB" give "Swap AAA → BBB"; with no input symbol the
            // label is just "Swap".
            label = "Swap" + (fromSymbol?.let { " $it → $toSymbol" } ?: "")
        } else if (tonOut > 0) {
            // Swap into TON: the amount is carried in the native amount field
            displayAmount = null
            // With the jetton fields null, displayAmount falls back to the native formatter, which
            // shows tonOut.
            displaySymbol = null
            displayImage = null
            label = "Swap" + (fromSymbol?.let { " $it → TON" } ?: "")
        } else {
            // No output is known, so the input amount and token are shown instead.
            val raw = amountIn.toDoubleOrNull() ?: 0.0
            displayAmount = raw / Math.pow(10.0, fromDecimals.toDouble())
            displaySymbol = fromSymbol
            displayImage = fromImage
            label = "Swap" + (fromSymbol?.let { " $it" } ?: "")
        }

        return TONTransaction(
            hash = hash, lt = lt.toString(), timestamp = timestamp,
            isIncoming = true, amount = tonOut, fee = fee,
            counterparty = routerAddr, counterpartyName = routerName,
            comment = label, isPending = isPending,
            jettonSymbol = displaySymbol, jettonAmount = displayAmount,
            jettonImageURL = displayImage
        )
    }

    /**
     * Always outgoing to the beneficiary, with the amount read as a plain number.
     */
    private fun parseSubscribe(
        td: Map<String, Any>?, hash: String, lt: Long, timestamp: Int,
        fee: Long, myAddr: String?, isPending: Boolean
    ): TONTransaction {
        val beneficiary = td?.get("beneficiary") as? Map<String, Any>
        val beneficiaryAddr = (beneficiary?.get("address") as? String)?.lowercase() ?: ""
        val name = beneficiary?.get("name") as? String
        val amount = (td?.get("amount") as? Number)?.toLong() ?: 0L

        return TONTransaction(
            hash = hash, lt = lt.toString(), timestamp = timestamp,
            isIncoming = false, amount = amount, fee = fee,
            counterparty = beneficiaryAddr, counterpartyName = name,
            comment = "Subscribe", isPending = isPending
        )
    }

    /**
     * Carries no amount; the row only records the fee and the beneficiary.
     */
    private fun parseUnsubscribe(
        td: Map<String, Any>?, hash: String, lt: Long, timestamp: Int,
        fee: Long, myAddr: String?, isPending: Boolean
    ): TONTransaction {
        val beneficiary = td?.get("beneficiary") as? Map<String, Any>
        val beneficiaryAddr = (beneficiary?.get("address") as? String)?.lowercase() ?: ""
        val name = beneficiary?.get("name") as? String

        return TONTransaction(
            hash = hash, lt = lt.toString(), timestamp = timestamp,
            isIncoming = false, amount = 0L, fee = fee,
            counterparty = beneficiaryAddr, counterpartyName = name,
            comment = "Unsubscribe", isPending = isPending
        )
    }

    /**
     * The label uses the first interface name that is a String; the deployed address is the
     * counterparty.
     */
    private fun parseContractDeploy(
        td: Map<String, Any>?, hash: String, lt: Long, timestamp: Int,
        fee: Long, isPending: Boolean
    ): TONTransaction {
        val address = td?.get("address") as? String ?: ""
        val interfaces = td?.get("interfaces") as? List<*>
        val ifaces = interfaces?.filterIsInstance<String>()
        val label = if (!ifaces.isNullOrEmpty()) "Deploy: ${ifaces.first()}" else "Contract Deploy"

        return TONTransaction(
            hash = hash, lt = lt.toString(), timestamp = timestamp,
            isIncoming = false, amount = 0L, fee = fee,
            counterparty = address, isPending = isPending,
            comment = label
        )
    }

    /**
     * Incoming unless this wallet is the executor. amount is ton_attached and the comment is the
     * operation string, which can be null.
     */
    private fun parseSmartContractExec(
        td: Map<String, Any>?, hash: String, lt: Long, timestamp: Int,
        fee: Long, myAddr: String?, isPending: Boolean
    ): TONTransaction {
        val executor = td?.get("executor") as? Map<String, Any>
        val contract = td?.get("contract") as? Map<String, Any>
        val executorAddr = (executor?.get("address") as? String)?.lowercase() ?: ""
        val contractAddr = (contract?.get("address") as? String)?.lowercase() ?: ""
        val tonAttached = (td?.get("ton_attached") as? Number)?.toLong() ?: 0L
        val operation = td?.get("operation") as? String

        val isIncoming = myAddr == null || executorAddr != myAddr
        val counterparty = if (isIncoming) executorAddr else contractAddr
        // The name comes from the same side as the counterparty: the contract when outgoing, the
        // executor when incoming.
        val contractName = if (!isIncoming) contract?.get("name") as? String else executor?.get("name") as? String

        return TONTransaction(
            hash = hash, lt = lt.toString(), timestamp = timestamp,
            isIncoming = isIncoming, amount = tonAttached, fee = fee,
            counterparty = counterparty, counterpartyName = contractName,
            comment = operation, isPending = isPending
        )
    }

    /**
     * Always outgoing with no amount; the renewed domain goes into the comment and the domain
     * contract is the counterparty.
     */
    private fun parseDomainRenew(
        td: Map<String, Any>?, hash: String, lt: Long, timestamp: Int,
        fee: Long, isPending: Boolean
    ): TONTransaction {
        val domain = td?.get("domain") as? String ?: ""
        val contractAddr = td?.get("contract_address") as? String ?: ""

        return TONTransaction(
            hash = hash, lt = lt.toString(), timestamp = timestamp,
            isIncoming = false, amount = 0L, fee = fee,
            counterparty = contractAddr, isPending = isPending,
            comment = "Renew: $domain"
        )
    }

    /**
     * A deposit is outgoing and a recovery incoming, and no counterparty address is given for
     * either.
     */
    private fun parseElections(
        td: Map<String, Any>?, actionType: String, hash: String, lt: Long, timestamp: Int,
        fee: Long, isPending: Boolean
    ): TONTransaction {
        val amount = (td?.get("amount") as? Number)?.toLong() ?: 0L
        val isDeposit = actionType == "ElectionsDepositStake"
        val label = if (isDeposit) "Election Stake" else "Election Recover"

        return TONTransaction(
            hash = hash, lt = lt.toString(), timestamp = timestamp,
            isIncoming = !isDeposit, amount = amount, fee = fee,
            counterparty = "", comment = label, isPending = isPending
        )
    }

    /**
     * Always outgoing, with the sender as counterparty; the token amount is scaled by decimals as
     * in parseJettonTransfer.
     */
    private fun parseJettonBurn(
        td: Map<String, Any>?, hash: String, lt: Long, timestamp: Int,
        fee: Long, myAddr: String?, isPending: Boolean
    ): TONTransaction {
        val sender = td?.get("sender") as? Map<String, Any>
        val senderAddr = (sender?.get("address") as? String)?.lowercase() ?: ""
        val amountStr = td?.get("amount") as? String ?: "0"

        val jetton = td?.get("jetton") as? Map<String, Any>
        val jettonSymbol = jetton?.get("symbol") as? String
        val jettonDecimals = (jetton?.get("decimals") as? Number)?.toInt() ?: 9
        val jettonImage = jetton?.get("image") as? String

        val rawAmount = amountStr.toDoubleOrNull() ?: 0.0
        val amount = rawAmount / Math.pow(10.0, jettonDecimals.toDouble())

        return TONTransaction(
            hash = hash, lt = lt.toString(), timestamp = timestamp,
            isIncoming = false, amount = 0L, fee = fee,
            counterparty = senderAddr, comment = "Burn",
            isPending = isPending, jettonSymbol = jettonSymbol, jettonAmount = amount,
            jettonImageURL = jettonImage
        )
    }

    /**
     * Always incoming, with the recipient as counterparty; decimals fall back to 9 as in the other
     * jetton parsers.
     */
    private fun parseJettonMint(
        td: Map<String, Any>?, hash: String, lt: Long, timestamp: Int,
        fee: Long, myAddr: String?, isPending: Boolean
    ): TONTransaction {
        val recipient = td?.get("recipient") as? Map<String, Any>
        val recipientAddr = (recipient?.get("address") as? String)?.lowercase() ?: ""
        val amountStr = td?.get("amount") as? String ?: "0"

        val jetton = td?.get("jetton") as? Map<String, Any>
        val jettonSymbol = jetton?.get("symbol") as? String
        val jettonDecimals = (jetton?.get("decimals") as? Number)?.toInt() ?: 9
        val jettonImage = jetton?.get("image") as? String

        val rawAmount = amountStr.toDoubleOrNull() ?: 0.0
        val amount = rawAmount / Math.pow(10.0, jettonDecimals.toDouble())

        return TONTransaction(
            hash = hash, lt = lt.toString(), timestamp = timestamp,
            isIncoming = true, amount = 0L, fee = fee,
            counterparty = recipientAddr, comment = "Mint",
            isPending = isPending, jettonSymbol = jettonSymbol, jettonAmount = amount,
            jettonImageURL = jettonImage
        )
    }
}
