// Stand-in (test scope): the in-memory ledger behind the network stand-in. A JSON state file gives
// accounts, balances, tokens with their USD prices, NFTs and DNS names, history and the update
// release; each broadcast moves what it carries and is added to the history. A DNS item keeps the
// wallet its record points at (its owner unless the file says otherwise) and its expiry. With
// "block_ms", a broadcast joins the history and moves its amounts only that long after it is sent.
package stubs.network

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.math.BigInteger
import java.util.Base64

class Ledger(json: String) {
    class Token(val contract: String, val symbol: String, val name: String, val decimals: Int, val price: Double, val image: String?)
    class Transfer(
        val id: String, val from: String, val to: String, val amount: BigInteger, val token: String?,
        val comment: String?, val time: Long, val fee: BigInteger, val block: Long
    )
    class Nft(
        val address: String, var owner: String, val index: Int, val name: String, val collection: String?,
        val image: String?, val dns: String?, var expires: Long?, val collectionAddress: String?, var wallet: String?
    )
    class Utxo(val txid: String, val vout: Int, val address: String, val value: BigInteger)

    inner class Chain(val name: String) {
        val balances = HashMap<String, BigInteger>()
        val tokens = LinkedHashMap<String, Token>()
        val tokenBalances = HashMap<String, HashMap<String, BigInteger>>()
        val history = ArrayList<Transfer>()
        val utxos = ArrayList<Utxo>()

        fun balance(address: String): BigInteger = key(name, address).let { a ->
            if (name == "bitcoin") utxos.filter { it.address == a }.fold(BigInteger.ZERO) { s, u -> s + u.value }
            else balances[a] ?: BigInteger.ZERO
        }
        fun tokenBalances(address: String): Map<String, BigInteger> = tokenBalances[key(name, address)].orEmpty()
        fun token(contract: String?): Token? = contract?.let { tokens[key(name, it)] }

        /** Transfers that touch [address], newest first. */
        fun historyOf(address: String): List<Transfer> = key(name, address).let { a -> history.filter { it.from == a || it.to == a }.reversed() }
        fun sent(address: String): Int = key(name, address).let { a -> history.count { it.from == a } }
    }

    val chains = LinkedHashMap<String, Chain>()
    val prices = HashMap<String, Pair<Double, Double>>()
    val nfts = ArrayList<Nft>()
    val update: JsonObject?
    /** How long a broadcast waits for its block (the state file's "block_ms"): until then it is pending. */
    private val blockMs: Long
    private var blocks = 1000L

    init {
        val root = JsonParser.parseString(json).asJsonObject
        root.getAsJsonObject("prices")?.entrySet()?.forEach { (pair, v) -> prices[pair] = v.asJsonArray[0].asDouble to v.asJsonArray[1].asDouble }
        for ((name, c) in root.getAsJsonObject("chains").entrySet()) {
            val chain = Chain(name).also { chains[name] = it }
            val spec = c.asJsonObject
            spec.getAsJsonArray("tokens")?.forEach { t ->
                val o = t.asJsonObject
                val contract = key(name, o["contract"].asString)
                chain.tokens[contract] = Token(contract, o["symbol"].asString, o["name"].asString, o["decimals"].asInt, o["price"]?.asDouble ?: 0.0, o["image"]?.asString)
            }
            spec.getAsJsonObject("accounts")?.entrySet()?.forEach { (addr, a) ->
                val address = key(name, addr)
                val balance = a.asJsonObject["balance"].asBigInteger
                if (name == "bitcoin") chain.utxos.add(Utxo(sha256("fund:$address".toByteArray()).hex(), 0, address, balance))
                else chain.balances[address] = balance
                a.asJsonObject.getAsJsonObject("tokens")?.entrySet()?.forEach { (t, v) ->
                    chain.tokenBalances.getOrPut(address) { HashMap() }[key(name, t)] = v.asBigInteger
                }
            }
            spec.getAsJsonArray("history")?.forEach { h ->
                val o = h.asJsonObject
                chain.history.add(Transfer(
                    sha256(o.toString().toByteArray()).hex(), key(name, o["from"].asString), key(name, o["to"].asString),
                    o["amount"].asBigInteger, o["token"]?.asString?.let { key(name, it) }, o["comment"]?.asString,
                    o["time"].asLong, BigInteger.ZERO, blocks++
                ))
            }
        }
        root.getAsJsonArray("nfts")?.forEach { n ->
            val o = n.asJsonObject
            val owner = key("ton", o["owner"].asString)
            nfts.add(Nft(key("ton", o["address"].asString), owner, o["index"]?.asInt ?: nfts.size,
                o["name"].asString, o["collection"]?.asString, o["image"]?.asString, o["dns"]?.asString, o["expires"]?.asLong,
                o["collection_address"]?.asString, o["dns"]?.let { owner }))
        }
        update = root.getAsJsonObject("update")
        blockMs = root["block_ms"]?.asLong ?: 0L
    }

    fun chain(name: String): Chain = chains.getOrPut(name) { Chain(name) }

    /**
     * Moves [amount] of the native coin, or of [token], from one address to another; [fee] is
     * taken from the sender's native balance. Fails when the sender has too little.
     */
    @Synchronized
    fun transfer(chainName: String, id: String, from: String, to: String, amount: BigInteger, token: String? = null,
                 comment: String? = null, fee: BigInteger = BigInteger.ZERO): Transfer {
        val c = chain(chainName)
        val a = key(chainName, from); val b = key(chainName, to); val t = token?.let { key(chainName, it) }
        val native = if (t == null) amount + fee else fee
        require(c.balance(a) >= native) { "insufficient balance" }
        val held = c.tokenBalances.getOrPut(a) { HashMap() }
        require(t == null || (held[t] ?: BigInteger.ZERO) >= amount) { "insufficient token balance" }
        return record(c, Transfer(id, a, b, amount, t, comment, System.currentTimeMillis() / 1000, fee, blocks++)) {
            c.balances[a] = c.balance(a) - native
            if (t == null) c.balances[b] = c.balance(b) + amount
            else {
                held[t] = held.getValue(t) - amount
                c.tokenBalances.getOrPut(b) { HashMap() }.merge(t, amount, BigInteger::add)
            }
        }
    }

    /** Adds [transfer] to the history, with [change] to the balances, at once or when its block comes (block_ms). */
    @Synchronized
    fun record(chain: Chain, transfer: Transfer, change: () -> Unit = {}): Transfer = transfer.also {
        val settle = { synchronized(this) { change(); chain.history.add(it) } }
        if (blockMs == 0L) settle() else timer.schedule(kotlin.concurrent.timerTask { settle() }, blockMs)
    }

    private val timer by lazy { java.util.Timer(true) }

    @Synchronized
    fun nextBlock() = blocks++

    companion object {
        /** One spelling per address: TON raw form, EVM lower case, others as given. */
        fun key(chain: String, address: String): String = when (chain) {
            "ton" -> tonRaw(address)
            "ethereum", "bnb" -> address.lowercase()
            else -> address
        }

        fun tonRaw(address: String): String {
            if (address.contains(":")) return address.lowercase()
            val b = Base64.getDecoder().decode(address.replace('-', '+').replace('_', '/'))
            return "${b[1]}:" + b.copyOfRange(2, 34).hex()
        }
    }
}
