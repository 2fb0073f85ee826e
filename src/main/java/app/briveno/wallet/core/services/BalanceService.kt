/*
 * Keeps the active wallet's balances, token lists, USD rates and histories for all chains in
 * Compose snapshot maps, so the UI redraws when they change. fetchAll runs the per-chain fetches
 * into a BalanceBuffer and merges the buffer into the live maps only afterwards, which lets a
 * failed chain keep its data and lets new incoming rows be found against the old history.
 * Load-more calls page backwards from cursors saved by the last refresh. Pending sends insert a
 * placeholder row and lower the balance until a poll sees confirmation, and loadCache and
 * saveCache persist the maps per wallet id.
 */
package app.briveno.wallet.core.services

import android.content.SharedPreferences
import androidx.compose.runtime.mutableStateMapOf
import app.briveno.wallet.core.models.Blockchain
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.math.BigInteger
import java.util.Collections
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import okhttp3.OkHttpClient

/**
 * Balances, tokens, USD rates and history of the active wallet on every chain, as Compose state.
 * Maps are keyed by the chain's rawValue (rates by lowercased ticker or token symbol). fetchAll
 * gathers a fresh set into a [BalanceBuffer] and then replaces what each chain answered; a chain
 * that fails keeps its previous values. The state is cached per wallet in [prefs].
 */
class BalanceService(private val prefs: SharedPreferences) {

    companion object {
        @JvmStatic var BINANCE_BASE = "https://api.binance.com"
        /**
         * 40 attempts spaced 3 seconds apart give roughly two minutes of polling per send.
         */
        private const val POLL_ATTEMPTS = 40
        private const val POLL_INTERVAL_MS = 3000L
        /**
         * Locally created pending rows get hashes with this prefix, which is how fetchAll and
         * dropPending tell them apart from chain rows.
         */
        private const val PENDING_PREFIX = "pending_"
    }

    /** raw is in the chain's smallest unit, e.g. nanotons. */
    data class Balance(val raw: String, val decimals: Int) {
        /**
         * Shifts the decimal point without going through Long. For example, raw "1500000000" with
         * 9 decimals gives 1.5. A raw value that is not a number gives 0.0.
         */
        val amount: Double get() = raw.toBigDecimalOrNull()?.movePointLeft(decimals)?.toDouble() ?: 0.0
    }

    val tronClient = TRONClient()
    val tonClient = TONAPIClient()
    val ankrClient = ANKRClient()
    val solanaClient = SolanaClient()
    val bitcoinClient = BitcoinClient()
    val httpClient: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(15, TimeUnit.SECONDS)
        .build()
    val gson = Gson()

    /** Binance USDT pairs that price each chain's native coin. */
    val binancePairs: List<Pair<Blockchain, String>> = listOf(
        Blockchain.BITCOIN to "BTCUSDT",
        Blockchain.ETHEREUM to "ETHUSDT",
        Blockchain.BNB to "BNBUSDT",
        Blockchain.TRON to "TRXUSDT",
        Blockchain.TON to "TONUSDT",
        Blockchain.SOLANA to "SOLUSDT"
    )

    /**
     * Entries are replaced whole, never mutated in place, so Compose sees each change.
     */
    val balances = mutableStateMapOf<String, Balance>()
    val jettons = mutableStateMapOf<String, List<TONAPIClient.JettonBalance>>()
    val evmTokens = mutableStateMapOf<String, List<ANKRClient.TokenBalance>>()
    val tronTokens = mutableStateMapOf<String, List<TRONClient.TRC20Token>>()
    /**
     * Keys are lowercased by putRates (e.g. "USDT" is stored as "usdt"), so lookups must lowercase
     * too.
     */
    val rates = mutableStateMapOf<String, TONAPIClient.TokenRate>()
    val transactions = mutableStateMapOf<String, List<TONAPIClient.TONTransaction>>()

    /**
     * This is set from outside; poll saves the cache under this id after a confirmation.
     */
    var activeWalletId: String? = null
    var activeWalletName: String? = null
    var activeWalletType: String? = null

    /** Paging cursors of the history per chain (and per token history), for the load-more calls. */
    private val cursors = mutableStateMapOf<String, String?>()

    /** Whether a cursor is left for an older page of [chain]'s history (or of its token history). */
    fun hasMore(chain: String) =
        cursors[chain] != null || cursors["${chain}_tokens"] != null || chain == Blockchain.TRON.rawValue && cursors["tron_trc20"] != null
    /**
     * Remembered so a confirmation poll can refresh with the same addresses as the last fetchAll.
     */
    private var lastAddresses: Map<String, String> = emptyMap()
    private var incomingListener: ((String, Double, String, String) -> Any?)? = null
    private var confirmedListener: ((Double, String, String) -> Unit)? = null

    /** Called with (chain, amount, symbol, sender) for each incoming transaction a refresh finds. */
    fun setOnNewIncomingTransaction(listener: (String, Double, String, String) -> Any?) {
        incomingListener = listener
    }

    /** Called with (amount, symbol, recipient) when a poll sees an outgoing send confirmed. */
    fun setOnOutgoingConfirmed(listener: (Double, String, String) -> Unit) {
        confirmedListener = listener
    }

    /**
     * A chain with no balance yet reads as 0.0.
     */
    fun amount(chain: Blockchain): Double = balances[chain.rawValue]?.amount ?: 0.0

    // MARK: - Fetch

    /** Refreshes every chain that [addresses] (the wallet's address map) names. */
    suspend fun fetchAll(addresses: Map<String, String>) {
        // Stored before fetching, so a later poll refresh reuses these addresses even if this
        // fetch fails.
        lastAddresses = addresses
        val buffer = BalanceBuffer()
        // The buffer is filled first; the live maps are untouched until this returns.
        fetchAllBalances(this, addresses, buffer)
        // putAll only adds or replaces the keys the buffer holds, so a chain whose fetch failed
        // keeps its old entries.
        balances.putAll(buffer.balances)
        jettons.putAll(buffer.jettons)
        evmTokens.putAll(buffer.evmTokens)
        tronTokens.putAll(buffer.tronTokens)
        rates.putAll(buffer.rates)
        cursors.putAll(buffer.cursors)
        for ((chain, fetched) in buffer.transactions) {
            // The old list is read before it is overwritten. It serves both to detect new incoming
            // rows and to carry pending rows over.
            val previous = transactions[chain]
            // Only a chain that already had a history reports new rows, so a first load is silent.
            if (previous != null) {
                // Pending rows and hashes already in the old list are skipped, so each incoming
                // transaction is reported once. The token amount and symbol take precedence over
                // the native ones.
                fetched.filter { tx -> tx.isIncoming && !tx.isPending && previous.none { it.hash == tx.hash } }
                    .forEach { tx ->
                        incomingListener?.invoke(chain, tx.jettonAmount ?: tx.nativeAmount, tx.jettonSymbol ?: tx.chainTicker, tx.counterparty)
                    }
            }
            // Sends recorded locally stay on top until their poll ends.
            transactions[chain] = previous.orEmpty().filter { it.hash.startsWith(PENDING_PREFIX) } + fetched
        }
    }

    /**
     * One refresh's results, filled by the per-chain fetches running in parallel. A chain's entries
     * are written only when its fetch succeeds.
     */
    inner class BalanceBuffer {
        /**
         * These maps are synchronized because the chain fetches run concurrently and all write
         * into the same maps.
         */
        val balances: MutableMap<String, Balance> = Collections.synchronizedMap(HashMap())
        val jettons: MutableMap<String, List<TONAPIClient.JettonBalance>> = Collections.synchronizedMap(HashMap())
        val evmTokens: MutableMap<String, List<ANKRClient.TokenBalance>> = Collections.synchronizedMap(HashMap())
        val tronTokens: MutableMap<String, List<TRONClient.TRC20Token>> = Collections.synchronizedMap(HashMap())
        val transactions: MutableMap<String, List<TONAPIClient.TONTransaction>> = Collections.synchronizedMap(HashMap())
        val cursors: MutableMap<String, String?> = Collections.synchronizedMap(HashMap())

        /** Writers lock this map itself. */
        val rates = mutableMapOf<String, TONAPIClient.TokenRate>()

        suspend fun fetchNativePrices(client: OkHttpClient, gson: Gson, pairs: List<Pair<Blockchain, String>>) =
            fetchNativePrices(pairs, client, gson, this)

        /**
         * The three requests start together, and results are written as each is awaited. A failure
         * at a later await can therefore leave earlier entries written and later ones untouched.
         */
        suspend fun fetchTON(address: String?, tonClient: TONAPIClient) = guarded(address) { addr ->
            val info = async { fetchTonWalletInfo(tonClient, addr) }
            val jettonList = async { fetchJettonsDeferred(this@BalanceService, addr) }
            val events = async { fetchTonAccountEvents(tonClient, addr) }
            balances[Blockchain.TON.rawValue] = Balance(info.await().balance.toString(), Blockchain.TON.decimals)
            jettonList.await()?.let { list ->
                jettons[Blockchain.TON.rawValue] = list
                // Rates are requested only after the jetton list arrives, because the request
                // names the jetton addresses.
                val usd = tonClient.getRates(list.map { it.address })
                putRates(list.mapNotNull { j -> usd[j.address]?.let { j.symbol to it } })
            }
            val page = events.await()
            transactions[Blockchain.TON.rawValue] = page.transactions
            // The TON cursor is numeric but stored as a string; loadMoreTransactions parses it
            // back with toLongOrNull.
            cursors[Blockchain.TON.rawValue] = page.nextFrom?.toString()
        }

        suspend fun fetchEVM(address: String?, config: EVMChainConfig, ankrClient: ANKRClient) = guarded(address) { addr ->
            val key = config.blockchain.rawValue
            val native = async { fetchEvmBalance(ankrClient, addr, config) }
            val assets = async { fetchEvmTokenBalances(ankrClient, addr, config) }
            val txs = async { fetchEvmTransactions(ankrClient, addr, config) }
            val transfers = async { fetchEvmTokenTransfers(ankrClient, addr, config) }
            // getOrThrow turns a failed native balance into an exception, so guarded skips the
            // rest of this chain's writes.
            balances[key] = Balance(native.await().getOrThrow(), config.blockchain.decimals)
            // The native coin is already in balances, so it is kept out of the token list.
            val tokens = assets.await().filter { it.tokenType != "NATIVE" }
            evmTokens[key] = tokens
            // Tokens without a price are skipped so they do not record a zero rate.
            putRates(tokens.filter { it.tokenPrice > 0.0 }.map { it.tokenSymbol to it.tokenPrice })
            val tokenPage = transfers.await()
            val txPage = txs.await()
            transactions[key] = mergeEvm(tokenPage.transfers, txPage.transactions, TransactionTimestampComparator())
            // Each EVM chain has two cursors, one for native transactions and one under the
            // "_tokens" key for token transfers, because the two histories page separately.
            cursors[key] = txPage.nextPageToken
            cursors["${key}_tokens"] = tokenPage.nextPageToken
        }

        suspend fun fetchTRON(address: String?, tronClient: TRONClient) = guarded(address) { addr ->
            val account = async { fetchAccountDeferred(this@BalanceService, addr) }
            val trx = async { fetchTxDeferred(this@BalanceService, addr) }
            val trc20 = async { fetchTrc20Deferred(this@BalanceService, addr) }
            val info = account.await()
            balances[Blockchain.TRON.rawValue] = Balance(info.balance.toString(), Blockchain.TRON.decimals)
            tronTokens[Blockchain.TRON.rawValue] = info.trc20Tokens
            putRates(info.trc20Tokens.filter { it.priceUsd > 0.0 }.map { it.symbol to it.priceUsd })
            val (trxRows, trxCursor) = trx.await()
            val (tokenRows, tokenCursor) = trc20.await()
            transactions[Blockchain.TRON.rawValue] =
                (trxRows + tokenRows).sortedWith(BalanceServiceFetchTronComparator()).map { it.toDisplay() }
            cursors[Blockchain.TRON.rawValue] = trxCursor
            cursors["tron_trc20"] = tokenCursor
        }

        suspend fun fetchBitcoin(address: String?, client: BitcoinClient) = guarded(address) { addr ->
            val info = async { fetchBitcoinAddressInfo(client, addr) }
            val txs = async { fetchBitcoinTransactions(client, addr) }
            balances[Blockchain.BITCOIN.rawValue] = Balance(info.await().totalBalance.toString(), Blockchain.BITCOIN.decimals)
            val list = txs.await()
            transactions[Blockchain.BITCOIN.rawValue] = list.map { client.toDisplayTransaction(it, addr) }
            // The cursor is the txid of the last confirmed transaction, so unconfirmed rows at the
            // end are not used for paging. With no confirmed row the cursor is null and paging
            // stops.
            cursors[Blockchain.BITCOIN.rawValue] = list.lastOrNull { it.status.confirmed }?.txid
        }

        suspend fun fetchSolana(address: String?, client: SolanaClient) = guarded(address) { addr ->
            val lamports = async { fetchSolanaBalance(client, addr) }
            val signatures = async { fetchSolanaSignatures(client, addr) }
            balances[Blockchain.SOLANA.rawValue] = Balance(lamports.await().toString(), Blockchain.SOLANA.decimals)
            val list = signatures.await()
            transactions[Blockchain.SOLANA.rawValue] =
                list.map { async { client.getTransactionDetails(it.signature, addr) } }.awaitAll().filterNotNull()
            cursors[Blockchain.SOLANA.rawValue] = list.lastOrNull()?.signature
        }

        /**
         * Locks rates itself because it is a plain map written by several chain fetches at once.
         */
        private fun putRates(prices: List<Pair<String, Double>>) = synchronized(rates) {
            prices.forEach { (symbol, usd) -> rates[symbol.lowercase()] = TONAPIClient.TokenRate(usd, null) }
        }

        /** Runs one chain's fetch when it has an address; a failure leaves that chain's old values. */
        private suspend fun guarded(address: String?, block: suspend kotlinx.coroutines.CoroutineScope.(String) -> Unit) {
            // A null or empty address skips the chain and leaves its earlier values.
            if (address.isNullOrEmpty()) return
            try {
                // coroutineScope makes a failure in any async child surface here rather than in
                // the caller's scope.
                coroutineScope { block(address) }
            } catch (e: CancellationException) {
                throw e
            } catch (_: Exception) {
            }
        }
    }

    // MARK: - Load more

    /** Older TON events; other chain keys have no generic loader. */
    suspend fun loadMoreTransactions(address: String, chain: String) {
        if (chain != Blockchain.TON.rawValue) return
        // A missing or non-numeric cursor means there is nothing older to load.
        val cursor = cursors[chain]?.toLongOrNull() ?: return
        val page = tonClient.getAccountEvents(address, 20, cursor)
        append(chain, page.transactions)
        // A null nextFrom clears the cursor, which ends paging.
        cursors[chain] = page.nextFrom?.toString()
    }

    suspend fun loadMoreSolanaTransactions(address: String) = loadMore {
        val key = Blockchain.SOLANA.rawValue
        val cursor = cursors[key] ?: return@loadMore
        // Fetches 20 signatures older than the cursor. Details are then fetched one at a time,
        // unlike the parallel refresh.
        val list = solanaClient.getSignatures(address, 20, cursor)
        append(key, list.mapNotNull { solanaClient.getTransactionDetails(it.signature, address) })
        cursors[key] = list.lastOrNull()?.signature
    }

    suspend fun loadMoreBitcoinTransactions(address: String) = loadMore {
        val key = Blockchain.BITCOIN.rawValue
        val cursor = cursors[key] ?: return@loadMore
        val list = bitcoinClient.getTransactions(address, cursor)
        append(key, list.map { bitcoinClient.toDisplayTransaction(it, address) })
        cursors[key] = list.lastOrNull { it.status.confirmed }?.txid
    }

    suspend fun loadMoreTRONTransactions(address: String) = loadMore {
        val key = Blockchain.TRON.rawValue
        val trxCursor = cursors[key]
        val tokenCursor = cursors["tron_trc20"]
        // Each history is queried only while its own cursor exists; a finished one is skipped and
        // its cursor stays null.
        val trx = trxCursor?.let { tronClient.getTransactions(address, fingerprint = it) }
        val tokens = tokenCursor?.let { tronClient.getTRC20Transfers(address, fingerprint = it) }
        val rows = trx?.first.orEmpty() + tokens?.first.orEmpty()
        append(key, rows.sortedWith(BalanceServiceLoadMoreTronComparator()).map { it.toDisplay() })
        // Cursors advance only for the histories that were queried.
        if (trx != null) cursors[key] = trx.second
        if (tokens != null) cursors["tron_trc20"] = tokens.second
    }

    suspend fun loadMoreEVMTransactions(address: String, config: EVMChainConfig) = loadMore {
        val key = config.blockchain.rawValue
        val txPage = cursors[key]?.let { ankrClient.getTransactionsByAddress(address, config, it) }
        val tokenPage = cursors["${key}_tokens"]?.let { ankrClient.getTokenTransfers(address, config, it) }
        // A native row whose hash matches a token transfer is left out, so each token call shows
        // once.
        append(key, mergeEvm(tokenPage?.transfers.orEmpty(), txPage?.transactions.orEmpty(), TimestampDescendingComparator()))
        if (txPage != null) cursors[key] = txPage.nextPageToken
        if (tokenPage != null) cursors["${key}_tokens"] = tokenPage.nextPageToken
    }

    /** A failed page load leaves the list and cursors as they were. */
    private suspend fun loadMore(block: suspend () -> Unit) {
        try {
            block()
        } catch (e: CancellationException) {
            throw e
        } catch (_: Exception) {
        }
    }

    private fun append(chain: String, older: List<TONAPIClient.TONTransaction>) {
        val current = transactions[chain].orEmpty()
        // Older rows go at the end, and hashes already present are skipped, so overlapping pages
        // do not duplicate rows.
        transactions[chain] = current + older.filter { tx -> current.none { it.hash == tx.hash } }
    }

    // MARK: - Pending sends and confirmation

    /**
     * Shows a broadcast send at once: a pending row on top of the chain's history and the amount
     * plus fee taken off the cached balance, until the chain reports it.
     */
    fun applyPendingSend(
        blockchain: String,
        amount: Long,
        fee: Long = 0L,
        toAddress: String,
        comment: String? = null,
        tokenSymbol: String? = null,
        tokenAmount: Double? = null,
        nftAddress: String? = null,
        nftName: String? = null,
        nftCollectionName: String? = null,
        nftImageUrl: String? = null,
    ) {
        // An unknown chain name makes the whole call do nothing.
        val chain = Blockchain.entries.firstOrNull { it.rawValue == blockchain } ?: return
        val now = System.currentTimeMillis()
        val row = TONAPIClient.TONTransaction(
            hash = "$PENDING_PREFIX$now", lt = "0", timestamp = (now / 1000).toInt(), isIncoming = false,
            amount = amount, counterparty = toAddress, comment = comment, fee = fee, isPending = true,
            jettonSymbol = tokenSymbol, jettonAmount = tokenAmount,
            chainTicker = chain.ticker, chainDecimals = chain.decimals
        )
        row.nftAddress = nftAddress
        row.nftName = nftName
        row.nftCollectionName = nftCollectionName
        row.nftImageURL = nftImageUrl
        // The history is newest first, so the pending row goes at the front.
        transactions[blockchain] = listOf(row) + transactions[blockchain].orEmpty()
        // With no cached balance, or one that is not an integer, only the row is added.
        val balance = balances[blockchain] ?: return
        val raw = balance.raw.toBigIntegerOrNull() ?: return
        // The result is clamped at zero. For example, raw 1000 with amount 800 and fee 300 gives
        // "0" rather than -100.
        balances[blockchain] = balance.copy(raw = (raw - BigInteger.valueOf(amount + fee)).max(BigInteger.ZERO).toString())
    }

    /** A pending NFT send, under the names the NFT transfer passes. */
    @JvmName("applyPendingNftTransfer")
    fun applyPendingSend(
        blockchain: String, amount: Long, toAddress: String, memo: String?, nftAddress: String?, nftName: String?,
        collectionName: String?, imageURL: String?,
    ) = applyPendingSend(blockchain, amount, 0L, toAddress, memo, null, null, nftAddress, nftName, collectionName, imageURL)

    /** TON: confirmed once the wallet's balance differs from [originalBalance], read before the send. */
    suspend fun pollUntilConfirmed(
        address: String,
        chain: String,
        originalBalance: Long,
        amount: Double = 0.0,
        symbol: String = "TON",
        toAddress: String = ""
    ) = poll(chain, amount, symbol, toAddress) { tonClient.getWalletInfo(address).balance != originalBalance }

    /**
     * A null lookup or an unconfirmed status counts as not yet confirmed.
     */
    suspend fun pollBitcoinConfirmation(txid: String, address: String, amount: Double, symbol: String, toAddress: String) =
        poll(Blockchain.BITCOIN.rawValue, amount, symbol, toAddress) { bitcoinClient.getTransaction(txid)?.status?.confirmed == true }

    /**
     * Any non-null transaction info counts as confirmed.
     */
    suspend fun pollTRONConfirmation(tronAddress: String, txId: String, amount: Double, symbol: String, fromAddress: String) =
        poll(Blockchain.TRON.rawValue, amount, symbol, fromAddress) { tronClient.getTransactionInfo(txId) != null }

    suspend fun pollSolanaConfirmation(address: String, signature: String, amount: Double, symbol: String, toAddress: String) =
        poll(Blockchain.SOLANA.rawValue, amount, symbol, toAddress) { solanaClient.isConfirmed(signature) }

    suspend fun pollEVMConfirmation(address: String, config: EVMChainConfig, txHash: String, amount: Double, symbol: String, toAddress: String) =
        poll(config.blockchain.rawValue, amount, symbol, toAddress) { ankrClient.isConfirmed(txHash, config) }

    /**
     * Checks every few seconds, for about two minutes. On confirmation the pending rows go, the
     * wallet is refreshed and the confirmed listener runs; on time-out only the pending rows go.
     */
    private suspend fun poll(chain: String, amount: Double, symbol: String, toAddress: String, confirmed: suspend () -> Boolean) {
        // An error from the check counts as not confirmed, so a network failure only uses up one
        // attempt.
        repeat(POLL_ATTEMPTS) {
            if (runCatching { confirmed() }.getOrDefault(false)) {
                // Pending rows are dropped before the refresh, because fetchAll would otherwise
                // keep them on top.
                dropPending(chain)
                fetchAll(lastAddresses)
                // The cache is saved and the listener called only after the refresh, so both see
                // the updated balances.
                activeWalletId?.let { saveCache(it) }
                confirmedListener?.invoke(amount, symbol, toAddress)
                return
            }
            delay(POLL_INTERVAL_MS)
        }
        // On time-out the placeholder goes, but the balance reduction made by applyPendingSend
        // stays until the next refresh.
        dropPending(chain)
    }

    private fun dropPending(chain: String) {
        // Only chains that already have a list are touched.
        transactions[chain]?.let { list -> transactions[chain] = list.filterNot { it.hash.startsWith(PENDING_PREFIX) } }
    }

    // MARK: - Cache

    /** Shows the wallet's last saved state (or nothing) before its first refresh. */
    fun loadCache(walletId: String) {
        // Everything except rates is cleared so no data of the previous wallet shows. Rates are
        // kept because they are saved under one key shared by all wallets.
        balances.clear(); jettons.clear(); evmTokens.clear(); tronTokens.clear(); transactions.clear()
        cursors.clear()
        // Missing or unreadable entries are skipped. Cursors are not cached, so paging stays off
        // until the next refresh.
        read("bal_$walletId", BalanceServiceCachedBalTypeToken())?.let { balances.putAll(it) }
        read("jet_$walletId", BalanceServiceCachedJetTypeToken())?.let { jettons.putAll(it) }
        read("evm_$walletId", BalanceServiceCachedEvmTypeToken())?.let { evmTokens.putAll(it) }
        read("trc_$walletId", BalanceServiceCachedTrcTypeToken())?.let { tronTokens.putAll(it) }
        read("txs_$walletId", BalanceServiceCachedTxsTypeToken())?.let { transactions.putAll(it) }
        read("rates", BalanceServiceCachedRatesTypeToken())?.let { rates.putAll(it) }
    }

    fun saveCache(walletId: String) {
        // toMap copies each state map into a plain map for Gson. apply writes asynchronously.
        prefs.edit()
            .putString("bal_$walletId", gson.toJson(balances.toMap()))
            .putString("jet_$walletId", gson.toJson(jettons.toMap()))
            .putString("evm_$walletId", gson.toJson(evmTokens.toMap()))
            .putString("trc_$walletId", gson.toJson(tronTokens.toMap()))
            .putString("txs_$walletId", gson.toJson(transactions.toMap()))
            .putString("rates", gson.toJson(rates.toMap()))
            .apply()
    }

    /**
     * Malformed JSON yields null instead of throwing.
     */
    private fun <T> read(key: String, type: TypeToken<T>): T? =
        prefs.getString(key, null)?.let { runCatching { gson.fromJson<T>(it, type.type) }.getOrNull() }

    // MARK: - Rows

    /** Token transfers first; a native row of the same transaction (the token call itself) is left out. */
    private fun mergeEvm(
        tokenRows: List<TONAPIClient.TONTransaction>,
        nativeRows: List<TONAPIClient.TONTransaction>,
        order: Comparator<Any?>
    ): List<TONAPIClient.TONTransaction> =
        (tokenRows + nativeRows.filter { n -> tokenRows.none { it.hash == n.hash } }).sortedWith(order)

    /**
     * TRON times are in milliseconds. lt keeps them whole, and timestamp divides them to seconds;
     * for example, 12345 gives lt "12345" and timestamp 12.
     */
    private fun TRONClient.TRONTransaction.toDisplay() = TONAPIClient.TONTransaction(
        hash = txId, lt = timestamp.toString(), timestamp = (timestamp / 1000).toInt(), isIncoming = isIncoming,
        amount = amount, counterparty = if (isIncoming) from else to, comment = null, fee = 0L,
        jettonSymbol = tokenSymbol, jettonAmount = tokenAmount,
        chainTicker = Blockchain.TRON.ticker, chainDecimals = Blockchain.TRON.decimals
    )
}

