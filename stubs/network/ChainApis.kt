// Stand-in (test scope): the chain endpoints the app's clients call (tonapi.io, TronGrid and
// TronScan, mempool.space, ANKR Solana and EVM JSON-RPC with its Advanced API, the Binance ticker),
// each answer computed from the [Ledger] in the shape the client parses, each broadcast decoded and
// applied to it.
package stubs.network

import app.codec.Base58Check
import java.math.BigDecimal
import java.math.BigInteger
import java.util.Base64

class Call(val method: String, val path: String, val query: Map<String, String>, val body: String)
class Answer(val status: Int, val body: Any?, val type: String = "application/json")

fun ok(body: Any?) = Answer(200, body)
fun fail(status: Int, message: String) = Answer(status, mapOf("error" to message))

class ChainApis(private val ledger: Ledger, private val base: () -> String) {
    private val ton get() = ledger.chain("ton")
    private val seqnos = HashMap<String, Int>()
    /**
     * The stub answers a fixed price of 10^9 wei for eth_gasPrice, the priority fee and the
     * block's base fee, where a real node reports current network prices. Likewise eth_estimateGas
     * answers 65,000 for a call with data and 21,000 without, instead of executing it.
     */
    private val gasPrice = BigInteger.valueOf(1_000_000_000)
    private val deployed = HashSet(ton.balances.keys)

    // MARK: - tonapi.io

    fun tonapi(call: Call): Answer {
        val p = call.path.trim('/').split('/').map { java.net.URLDecoder.decode(it, "UTF-8") }
        return when {
            call.method == "POST" && call.path == "/v2/blockchain/message" -> tonMessage(call.body)
            p.size == 3 && p[1] == "accounts" -> ok(tonAccount(p[2]))
            p.size == 4 && p[1] == "accounts" && p[3] == "jettons" -> ok(mapOf("balances" to tonJettons(p[2])))
            p.size == 4 && p[1] == "accounts" && p[3] == "nfts" ->
                ok(mapOf("nft_items" to ledger.nfts.filter { it.owner == Ledger.tonRaw(p[2]) }.map(::nftJson)))
            p.size == 4 && p[1] == "accounts" && p[3] == "events" -> ok(tonEvents(p[2], call.query))
            p.size == 4 && p[1] == "wallet" && p[3] == "seqno" -> ok(mapOf("seqno" to (seqnos[Ledger.tonRaw(p[2])] ?: 0)))
            p.size == 2 && p[1] == "rates" -> ok(tonRates(call.query["tokens"].orEmpty()))
            p.size == 3 && p[1] == "nfts" -> ledger.nfts.find { it.address == Ledger.tonRaw(p[2]) }?.let { ok(nftJson(it)) } ?: fail(404, "entity not found")
            p.size == 3 && p[1] == "dns" -> dns(p[2])?.let { ok(mapOf("name" to it.dns, "expiring_at" to it.expires)) } ?: fail(404, "domain not found")
            p.size == 4 && p[1] == "dns" && p[3] == "resolve" -> dns(p[2])?.let { ok(mapOf("wallet" to it.wallet?.let { w -> mapOf("address" to w) })) } ?: fail(404, "domain not found")
            else -> fail(404, "not found")
        }
    }

    private fun dns(domain: String) = ledger.nfts.find { it.dns == domain }

    private fun tonAccount(address: String): Map<String, Any?> {
        val raw = Ledger.tonRaw(address)
        val known = ton.balances.containsKey(raw)
        return mapOf(
            "address" to raw, "balance" to ton.balance(raw),
            "status" to if (raw in deployed || (seqnos[raw] ?: 0) > 0) "active" else if (known) "uninit" else "nonexist",
            "name" to ledger.nfts.firstOrNull { it.owner == raw && it.dns != null }?.dns
        )
    }

    /** A jetton wallet's address, derived from its owner and jetton master. */
    private fun jettonWallet(owner: String, master: String) = "0:" + sha256("$owner/$master".toByteArray()).hex()

    private fun tonJettons(address: String) = ton.tokenBalances(address).map { (master, amount) ->
        val t = ton.token(master)
        mapOf(
            "balance" to amount.toString(),
            "wallet_address" to mapOf("address" to jettonWallet(Ledger.tonRaw(address), master)),
            "jetton" to mapOf("address" to master, "name" to t?.name, "symbol" to t?.symbol, "decimals" to t?.decimals,
                "image" to t?.image, "verification" to "whitelist")
        )
    }

    private fun tonRates(tokens: String): Map<String, Any> = mapOf("rates" to tokens.split(',').associateWith { id ->
        val usd = if (id == "ton") ledger.prices["TONUSDT"]?.first else ton.token(id)?.price
        mapOf("prices" to mapOf("USD" to (usd ?: 0.0)))
    })

    private fun nftJson(n: Ledger.Nft) = mapOf(
        "address" to n.address, "index" to n.index, "owner" to mapOf("address" to n.owner),
        "collection" to n.collection?.let { mapOf("address" to (n.collectionAddress ?: "0:" + sha256(it.toByteArray()).hex()), "name" to it) },
        "metadata" to mapOf("name" to n.name, "image" to image(n)), "dns" to n.dns, "verified" to true,
        "previews" to listOfNotNull(image(n)?.let { mapOf("resolution" to "500x500", "url" to it) })
    )

    /** An image path of the state file ("/nft/x.png") is served here. */
    private fun image(n: Ledger.Nft) = n.image?.let { if (it.startsWith("/")) base() + it else it }

    private fun tonEvents(address: String, query: Map<String, String>): Map<String, Any?> {
        val raw = Ledger.tonRaw(address)
        val limit = query["limit"]?.toInt() ?: 20
        val before = query["before_lt"]?.toLong() ?: Long.MAX_VALUE
        val all = ton.historyOf(raw).filter { it.block < before }
        val page = all.take(limit)
        return mapOf(
            "events" to page.map { t -> mapOf("event_id" to t.id, "timestamp" to t.time, "lt" to t.block, "in_progress" to false,
                "is_scam" to false, "fee" to mapOf("total" to t.fee), "actions" to listOf(tonAction(t))) },
            "next_from" to if (all.size > limit) page.last().block else null
        )
    }

    private fun tonAction(t: Ledger.Transfer): Map<String, Any?> {
        val sides = mapOf("sender" to mapOf("address" to t.from), "recipient" to mapOf("address" to t.to), "comment" to t.comment)
        val nft = ledger.nfts.find { it.address == t.token }
        val (type, details) = when {
            nft != null -> "NftItemTransfer" to sides + ("nft" to nft.address)
            t.token != null -> ton.token(t.token).let { j ->
                "JettonTransfer" to sides + mapOf("amount" to t.amount.toString(),
                    "jetton" to mapOf("symbol" to j?.symbol, "decimals" to j?.decimals, "image" to j?.image))
            }
            else -> "TonTransfer" to sides + ("amount" to t.amount)
        }
        return mapOf("type" to type, "status" to "ok", type to details)
    }

    /** An external message to a wallet: each internal message it carries is a TON, jetton or NFT transfer. */
    private fun tonMessage(body: String): Answer = try {
        val boc = com.google.gson.JsonParser.parseString(body).asJsonObject["boc"].asString
        val msg = Cell.fromBoc(Base64.getDecoder().decode(boc))
        require(msg.uint(2).toInt() == 2) { "not an external message" }
        msg.address()
        val wallet = msg.address() ?: error("no destination")
        msg.coins()
        if (msg.bit()) { if (msg.bit()) msg.nextRef() }
        val signed = if (msg.bit()) msg.nextRef() else msg
        // This stub skips the signature and the fields after it without checking them. Below, it
        // raises the stored seqno by one whatever seqno was signed. On the chain, the wallet
        // contract rejects a message with a bad signature or a wrong seqno.
        signed.skip(512 + 112)
        val id = sha256(Base64.getDecoder().decode(boc)).hex()
        signed.refs.forEach { tonInternal(id, wallet, it) }
        seqnos.merge(wallet, 1, Int::plus)
        ok(emptyMap<String, Any>())
    } catch (e: Exception) {
        Answer(400, mapOf("error" to (e.message ?: "bad message")))
    }

    private fun tonInternal(id: String, wallet: String, m: Cell) {
        m.skip(4)
        m.address()
        val dest = m.address() ?: error("no destination")
        val value = m.coins()
        m.skip(1); m.coins(); m.coins(); m.skip(96)
        if (m.bit()) { if (m.bit()) m.nextRef() else error("inline state init") }
        val body = if (m.bit()) m.nextRef() else m
        val op = if (body.left() >= 32) body.uint(32).toLong() else 0L
        val owned = ledger.nfts.find { it.address == dest && it.owner == wallet }
        val jetton = ton.tokenBalances(wallet).keys.find { jettonWallet(wallet, it) == dest }
        when {
            op == 0x5fcc3d14L && owned != null -> {
                body.skip(64)
                owned.owner = body.address() ?: error("no new owner")
                ledger.record(ton, Ledger.Transfer(id, wallet, owned.owner, BigInteger.ONE, owned.address, null, now(), BigInteger.ZERO, ledger.nextBlock()))
            }
            op == 0x4eb1f0f9L && owned != null -> {
                // change_dns_record: the wallet record (a dns_smc_address) is set, or cleared without a value.
                body.skip(64 + 256)
                owned.wallet = if (body.refs.isEmpty()) null else body.nextRef().let { v -> v.skip(16); v.address() }
                ledger.record(ton, Ledger.Transfer(id, wallet, owned.address, value, null, null, now(), BigInteger.ZERO, ledger.nextBlock()))
            }
            op == 0x0f8a7ea5L && jetton != null -> {
                body.skip(64)
                val amount = body.coins()
                val to = body.address() ?: error("no recipient")
                // The response address, a custom payload, the forward amount, then the forward
                // payload (inline or in a ref) that may hold a comment. The attached TON pays the fees.
                body.address(); if (body.bit()) body.nextRef(); body.coins()
                val payload = if (body.left() > 0 && body.bit()) body.nextRef() else body
                val comment = if (payload.left() >= 32 && payload.uint(32).toLong() == 0L) payload.text() else null
                ledger.transfer("ton", id, wallet, to, amount, token = jetton, comment = comment, fee = value)
            }
            else -> {
                ledger.transfer("ton", id, wallet, dest, value, comment = if (op == 0L && body.left() >= 8) body.text() else null)
                // A message from the owner renews a domain for a year.
                ledger.nfts.find { it.address == dest && it.owner == wallet && it.expires != null }?.expires = now() + 365L * 86400
            }
        }
    }

    // MARK: - TronGrid and TronScan

    fun trongrid(call: Call): Answer {
        val p = call.path.trim('/').split('/')
        val tron = ledger.chain("tron")
        val json = if (call.body.isNotEmpty()) com.google.gson.JsonParser.parseString(call.body).asJsonObject else null
        return when {
            p.size == 3 && p[1] == "accounts" -> ok(mapOf("data" to if (tron.balances.containsKey(p[2]) || tron.tokenBalances.containsKey(p[2]))
                listOf(mapOf("balance" to tron.balance(p[2]), "trc20" to tron.tokenBalances(p[2]).map { (c, v) -> mapOf(c to v.toString()) }))
                else emptyList()))
            p.size == 4 && p[3] == "transactions" -> page(tron.historyOf(p[2]).filter { it.token == null }, call.query) { t ->
                mapOf("txID" to t.id, "raw_data" to mapOf("timestamp" to t.time * 1000, "contract" to listOf(mapOf("type" to "TransferContract",
                    "parameter" to mapOf("value" to mapOf("owner_address" to t.from, "to_address" to t.to, "amount" to t.amount))))))
            }
            p.size == 5 && p[4] == "trc20" -> page(tron.historyOf(p[2]).filter { it.token != null }, call.query) { t ->
                val token = tron.token(t.token)
                mapOf("transaction_id" to t.id, "from" to t.from, "to" to t.to, "value" to t.amount.toString(),
                    "block_timestamp" to t.time * 1000, "token_info" to mapOf("symbol" to token?.symbol, "decimals" to token?.decimals))
            }
            p == listOf("wallet", "createtransaction") -> tronUnsigned(mapOf("type" to "TransferContract", "parameter" to mapOf("value" to mapOf(
                "owner_address" to json!!["owner_address"].asString, "to_address" to json["to_address"].asString, "amount" to json["amount"].asLong))))
                .let { ok(it) }
            p == listOf("wallet", "triggersmartcontract") -> ok(mapOf("result" to mapOf("result" to true), "transaction" to tronUnsigned(
                mapOf("type" to "TriggerSmartContract", "parameter" to mapOf("value" to mapOf("owner_address" to json!!["owner_address"].asString,
                    "contract_address" to json["contract_address"].asString, "data" to "a9059cbb" + json["parameter"].asString))))))
            p == listOf("wallet", "broadcasttransaction") -> tronBroadcast(json!!)
            p == listOf("wallet", "gettransactioninfobyid") -> ok(tron.history.find { it.id == json!!["value"].asString }
                ?.let { mapOf("id" to it.id, "blockNumber" to it.block, "blockTimeStamp" to it.time * 1000) } ?: emptyMap<String, Any>())
            else -> fail(404, "not found")
        }
    }

    /** A fingerprint is the offset of the next page. */
    private fun page(rows: List<Ledger.Transfer>, query: Map<String, String>, json: (Ledger.Transfer) -> Any): Answer {
        val from = query["fingerprint"]?.toInt() ?: 0
        val limit = query["limit"]?.toInt() ?: 20
        val next = if (rows.size > from + limit) (from + limit).toString() else null
        return ok(mapOf("data" to rows.drop(from).take(limit).map(json), "success" to true, "meta" to mapOf("fingerprint" to next)))
    }

    private fun tronUnsigned(contract: Map<String, Any>): Map<String, Any> {
        val raw = mapOf("contract" to listOf(contract), "timestamp" to System.currentTimeMillis(), "ref_block_num" to ledger.nextBlock())
        val rawHex = com.google.gson.Gson().toJson(raw).toByteArray().hex()
        // The txID here is the SHA-256 of the JSON text of raw_data. TRON computes it over the
        // protobuf serialization of raw_data, and its raw_data_hex holds those protobuf bytes
        // rather than JSON.
        return mapOf("txID" to sha256(rawHex.unhex()).hex(), "raw_data" to raw, "raw_data_hex" to rawHex, "visible" to true)
    }

    private fun tronBroadcast(tx: com.google.gson.JsonObject): Answer = try {
        // Only the number of signatures is checked, not that the signature belongs to the owner
        // address; TronGrid rejects a transaction with a mismatched signature with SIGERROR.
        require(tx["signature"]?.asJsonArray?.size() == 1) { "SIGERROR" }
        val contract = tx.getAsJsonObject("raw_data").getAsJsonArray("contract")[0].asJsonObject
        val v = contract.getAsJsonObject("parameter").getAsJsonObject("value")
        val id = tx["txID"].asString
        if (contract["type"].asString == "TransferContract") {
            ledger.transfer("tron", id, v["owner_address"].asString, v["to_address"].asString, v["amount"].asBigInteger)
        } else {
            val data = v["data"].asString
            val to = Base58Check.encodeChecked(byteArrayOf(0x41) + data.substring(32, 72).unhex())
            ledger.transfer("tron", id, v["owner_address"].asString, to, BigInteger(data.substring(72, 136), 16), token = v["contract_address"].asString)
        }
        ok(mapOf("result" to true, "txid" to id))
    } catch (e: Exception) {
        ok(mapOf("result" to false, "code" to "CONTRACT_VALIDATE_ERROR", "message" to (e.message ?: "").toByteArray().hex()))
    }

    fun tronscan(call: Call): Answer {
        val token = ledger.chain("tron").token(call.query["contract"]) ?: return ok(mapOf("trc20_tokens" to emptyList<Any>()))
        return ok(mapOf("trc20_tokens" to listOf(mapOf("symbol" to token.symbol, "name" to token.name, "decimals" to token.decimals,
            "icon_url" to token.image, "market_info" to mapOf("priceInUsd" to token.price)))))
    }

    // MARK: - mempool.space

    fun mempool(call: Call): Answer {
        val btc = ledger.chain("bitcoin")
        val p = call.path.trim('/').split('/')
        return when {
            call.method == "POST" && p == listOf("tx") -> bitcoinBroadcast(call.body.trim())
            p.size == 2 && p[0] == "address" -> {
                val spent = btc.historyOf(p[1]).filter { it.from == p[1] }.fold(BigInteger.ZERO) { s, t -> s + t.amount + t.fee }
                val funded = btc.balance(p[1]) + spent
                ok(mapOf("address" to p[1], "chain_stats" to mapOf("funded_txo_sum" to funded, "spent_txo_sum" to spent,
                    "tx_count" to btc.historyOf(p[1]).size), "mempool_stats" to emptyMap<String, Any>()))
            }
            p.size == 3 && p[2] == "utxo" -> ok(btc.utxos.filter { it.address == p[1] }.map {
                mapOf("txid" to it.txid, "vout" to it.vout, "value" to it.value, "status" to mapOf("confirmed" to true))
            })
            p.size >= 3 && p[2] == "txs" -> {
                val rows = btc.historyOf(p[1])
                val after = if (p.size == 5) rows.indexOfFirst { it.id == p[4] } + 1 else 0
                ok(rows.drop(after).take(25).map(::bitcoinTx))
            }
            p.size == 2 && p[0] == "tx" -> btc.history.find { it.id == p[1] }?.let { ok(bitcoinTx(it)) } ?: Answer(404, "Transaction not found", "text/plain")
            // These fee rates in sat/vB are fixed, whereas mempool.space derives them from its
            // current mempool.
            p == listOf("v1", "fees", "recommended") ->
                ok(mapOf("fastestFee" to 12, "halfHourFee" to 8, "hourFee" to 5, "economyFee" to 2, "minimumFee" to 1))
            else -> Answer(404, "not found", "text/plain")
        }
    }

    private fun bitcoinTx(t: Ledger.Transfer) = mapOf(
        "txid" to t.id, "fee" to t.fee,
        "vin" to listOf(mapOf("prevout" to mapOf("scriptpubkey_address" to t.from, "value" to t.amount + t.fee))),
        "vout" to listOf(mapOf("scriptpubkey_address" to t.to, "value" to t.amount)),
        "status" to mapOf("confirmed" to true, "block_height" to t.block, "block_time" to t.time)
    )

    /** Spends the stand-in's outputs that the inputs name; outputs to other addresses are the amount sent. */
    private fun bitcoinBroadcast(rawHex: String): Answer = try {
        // No signature or script is checked here, only that each input is an unspent output in the
        // ledger and that the inputs cover the outputs. A Bitcoin node also verifies every input's
        // signature.
        val raw = rawHex.unhex()
        var pos = 4
        fun le(n: Int): Long = (0 until n).fold(0L) { v, i -> v or ((raw[pos + i].toLong() and 0xff) shl (8 * i)) }.also { pos += n }
        fun varint(): Long { val b = raw[pos++].toInt() and 0xff
            return when (b) { 0xfd -> le(2); 0xfe -> le(4); 0xff -> le(8); else -> b.toLong() } }
        val segwit = raw[4] == 0.toByte() && raw[5] == 1.toByte()
        if (segwit) pos += 2
        val btc = ledger.chain("bitcoin")
        val inputs = List(varint().toInt()) {
            val txid = raw.copyOfRange(pos, pos + 32).reversedArray().hex(); pos += 32
            val vout = le(4).toInt(); val len = varint().toInt(); pos += len + 4
            btc.utxos.find { it.txid == txid && it.vout == vout } ?: error("bad-txns-inputs-missingorspent")
        }
        val outputs = List(varint().toInt()) {
            val value = BigInteger.valueOf(le(8)); val len = varint().toInt()
            scriptAddress(raw.copyOfRange(pos, pos + len)).also { pos += len } to value
        }
        val txid = sha256(sha256(stripWitness(raw, segwit))).reversedArray().hex()
        val sender = inputs.first().address
        val total = inputs.fold(BigInteger.ZERO) { s, u -> s + u.value }
        val out = outputs.fold(BigInteger.ZERO) { s, o -> s + o.second }
        require(total >= out) { "bad-txns-in-belowout" }
        synchronized(ledger) {
            btc.utxos.removeAll(inputs.toSet())
            outputs.forEachIndexed { i, (addr, value) -> btc.utxos.add(Ledger.Utxo(txid, i, addr, value)) }
            val paid = outputs.filter { it.first != sender }
            ledger.record(btc, Ledger.Transfer(txid, sender, paid.firstOrNull()?.first ?: sender, paid.fold(BigInteger.ZERO) { s, o -> s + o.second },
                null, null, now(), total - out, ledger.nextBlock()))
        }
        Answer(200, txid, "text/plain")
    } catch (e: Exception) {
        Answer(400, "sendrawtransaction RPC error: ${e.message}", "text/plain")
    }

    /** The legacy serialization, whose double SHA-256 is the txid: marker, flag and witnesses left out. */
    private fun stripWitness(raw: ByteArray, segwit: Boolean): ByteArray {
        if (!segwit) return raw
        var pos = 6
        // Only one-byte counts and lengths are read, so a value of 0xfd or more throws, although
        // Bitcoin accepts the longer varint forms there.
        fun varint(): Int { val b = raw[pos++].toInt() and 0xff; return if (b < 0xfd) b else error("large varint") }
        repeat(varint()) { pos += 36; val len = varint(); pos += len + 4 }
        repeat(varint()) { pos += 8; val len = varint(); pos += len }
        return raw.copyOfRange(0, 4) + raw.copyOfRange(6, pos) + raw.copyOfRange(raw.size - 4, raw.size)
    }

    // MARK: - ANKR: Solana and EVM JSON-RPC, Advanced API

    fun ankr(call: Call): Answer {
        val req = com.google.gson.JsonParser.parseString(call.body).asJsonObject
        val method = req["method"].asString
        val params = req["params"]
        val slug = call.path.trim('/').substringBefore('/')
        return try {
            val result: Any? = when (slug) {
                "solana" -> solana(method, params.asJsonArray)
                "multichain" -> advanced(method, params.asJsonObject)
                else -> evm(EVM_CHAINS[slug] ?: error("unknown chain $slug"), method, params.asJsonArray)
            }
            ok(mapOf("jsonrpc" to "2.0", "id" to req["id"], "result" to result))
        } catch (e: Exception) {
            ok(mapOf("jsonrpc" to "2.0", "id" to req["id"], "error" to mapOf("code" to -32000, "message" to e.message)))
        }
    }

    private fun solana(method: String, params: com.google.gson.JsonArray): Any? {
        val sol = ledger.chain("solana")
        val ctx = mapOf("slot" to ledger.nextBlock())
        return when (method) {
            "getBalance" -> mapOf("context" to ctx, "value" to sol.balance(params[0].asString))
            "getLatestBlockhash" -> mapOf("context" to ctx, "value" to mapOf("blockhash" to Base58Check.encode(sha256("block${sol.history.size}".toByteArray())),
                "lastValidBlockHeight" to 1000))
            "getSignaturesForAddress" -> {
                val rows = sol.historyOf(params[0].asString)
                val opts = params.takeIf { it.size() > 1 }?.get(1)?.asJsonObject
                val after = opts?.get("before")?.asString?.let { b -> rows.indexOfFirst { it.id == b } + 1 } ?: 0
                rows.drop(after).take(opts?.get("limit")?.asInt ?: 20).map {
                    mapOf("signature" to it.id, "slot" to it.block, "blockTime" to it.time, "err" to null, "memo" to it.comment)
                }
            }
            "getTransaction" -> sol.history.find { it.id == params[0].asString }?.let { t ->
                mapOf("blockTime" to t.time, "slot" to t.block, "meta" to mapOf("fee" to t.fee, "err" to null),
                    "transaction" to mapOf("message" to mapOf("accountKeys" to listOf(t.from, t.to), "instructions" to listOf(mapOf(
                        "program" to "system", "parsed" to mapOf("type" to "transfer",
                            "info" to mapOf("source" to t.from, "destination" to t.to, "lamports" to t.amount)))))))
            }
            "getSignatureStatuses" -> mapOf("context" to ctx, "value" to params[0].asJsonArray.map { s ->
                sol.history.find { it.id == s.asString }?.let { mapOf("confirmationStatus" to "finalized", "err" to null) }
            })
            "sendTransaction" -> solanaSend(Base64.getDecoder().decode(params[0].asString))
            else -> error("Method not found")
        }
    }

    /** Applies each System Program transfer of a signed transaction; the first signature is its id. */
    private fun solanaSend(tx: ByteArray): String {
        // No signature is verified, and only System Program transfers reach the ledger, whereas
        // Solana checks every signature and runs every instruction.
        var pos = 0
        fun shortvec(): Int { var v = 0; var s = 0; while (true) { val b = tx[pos++].toInt() and 0xff; v = v or ((b and 0x7f) shl s); s += 7; if (b < 0x80) return v } }
        val sigs = shortvec()
        val id = Base58Check.encode(tx.copyOfRange(pos, pos + 64)); pos += 64 * sigs
        if (tx[pos].toInt() and 0x80 != 0) pos++
        pos += 3
        val keys = List(shortvec()) { tx.copyOfRange(pos, pos + 32).also { pos += 32 } }
        pos += 32
        val fee = BigInteger.valueOf(5000L * sigs)
        var feePaid = false
        repeat(shortvec()) {
            val program = keys[tx[pos++].toInt()]
            val accounts = List(shortvec()) { Base58Check.encode(keys[tx[pos++].toInt()]) }
            val len = shortvec()
            val data = tx.copyOfRange(pos, pos + len)
            pos += len
            if (program.all { it == 0.toByte() } && data.size == 12 && data[0] == 2.toByte()) {
                val lamports = (4 until 12).fold(0L) { v, i -> v or ((data[i].toLong() and 0xff) shl (8 * (i - 4))) }
                ledger.transfer("solana", id, accounts[0], accounts[1], BigInteger.valueOf(lamports), fee = if (feePaid) BigInteger.ZERO else fee)
                feePaid = true
            }
        }
        require(feePaid) { "no transfer in transaction" }
        return id
    }

    private fun evm(chain: String, method: String, params: com.google.gson.JsonArray): Any? {
        val c = ledger.chain(chain)
        fun hex(v: BigInteger) = "0x" + v.toString(16)
        return when (method) {
            "eth_getBalance" -> hex(c.balance(params[0].asString))
            "eth_getTransactionCount" -> hex(BigInteger.valueOf(c.sent(params[0].asString).toLong()))
            "eth_gasPrice", "eth_maxPriorityFeePerGas" -> hex(gasPrice)
            "eth_getBlockByNumber" -> mapOf("number" to hex(BigInteger.valueOf(ledger.nextBlock())), "baseFeePerGas" to hex(gasPrice))
            "eth_estimateGas" -> hex(BigInteger.valueOf(if ((params[0].asJsonObject["data"]?.asString ?: "0x").length > 2) 65_000 else 21_000))
            "eth_sendRawTransaction" -> evmSend(chain, params[0].asString.unhex())
            "eth_getTransactionReceipt" -> c.history.find { it.id == params[0].asString }?.let {
                // Every recorded transaction gets status 0x1 here; a real node reports 0x0 for one
                // that reverted.
                mapOf("transactionHash" to it.id, "status" to "0x1", "blockNumber" to hex(BigInteger.valueOf(it.block)))
            }
            else -> error("the method $method does not exist")
        }
    }

    /** Recovers the sender from the signature; a transfer(address,uint256) call moves that token. */
    private fun evmSend(chain: String, raw: ByteArray): String {
        // The chain id and nonce are never compared with this chain's or with the sender's count,
        // whereas an EVM node rejects a transaction with a wrong chain id or nonce.
        val typed = raw[0] == 2.toByte()
        val items = Rlp.decode(raw, if (typed) 1 else 0).list!!
        val (fields, recId, hash) = if (typed) {
            Triple(items.subList(5, 8), items[9].int.toInt(), keccak(byteArrayOf(2) + Rlp.list(items.take(9).map { it.raw })))
        } else {
            val v = items[6].int.toLong()
            val unsigned = if (v >= 35) items.take(6).map { it.raw } + listOf(Rlp.bytes(BigInteger.valueOf((v - 35) / 2).toByteArray().dropWhile { it == 0.toByte() }.toByteArray()), Rlp.bytes(ByteArray(0)), Rlp.bytes(ByteArray(0)))
                else items.take(6).map { it.raw }
            Triple(items.subList(3, 6), ((if (v >= 35) v - 35 else v - 27) % 2).toInt(), keccak(Rlp.list(unsigned)))
        }
        val (r, s) = items[items.size - 2].int to items.last().int
        val from = recoverAddress(hash, r, s, recId)
        val to = "0x" + fields[0].bytes.hex()
        val data = fields[2].bytes
        val id = "0x" + keccak(raw).hex()
        if (data.size == 68 && data.copyOfRange(0, 4).hex() == "a9059cbb") {
            val recipient = "0x" + data.copyOfRange(16, 36).hex()
            ledger.transfer(chain, id, from, recipient, BigInteger(1, data.copyOfRange(36, 68)), token = to, fee = gasPrice * BigInteger.valueOf(65_000))
        } else {
            ledger.transfer(chain, id, from, to, fields[1].int, fee = gasPrice * BigInteger.valueOf(21_000))
        }
        return id
    }

    private fun advanced(method: String, params: com.google.gson.JsonObject): Any {
        val chains = params["blockchain"].asJsonArray.map { it.asString }
        return when (method) {
            "ankr_getAccountBalance" -> mapOf("assets" to chains.flatMap { slug ->
                val chain = EVM_CHAINS.getValue(slug)
                val c = ledger.chain(chain)
                val address = params["walletAddress"].asString
                val (symbol, name) = if (chain == "bnb") "BNB" to "BNB" else "ETH" to "Ethereum"
                val price = ledger.prices["${symbol}USDT"]?.first ?: 0.0
                listOf(asset(slug, name, symbol, 18, "NATIVE", null, c.balance(address), price, null)) +
                    c.tokenBalances(address).map { (contract, v) ->
                        val t = c.token(contract)!!
                        asset(slug, t.name, t.symbol, t.decimals, "ERC20", contract, v, t.price, t.image)
                    }
            })
            "ankr_getTokenTransfers", "ankr_getTransactionsByAddress" -> {
                val tokens = method == "ankr_getTokenTransfers"
                val address = params["address"].let { if (it.isJsonArray) it.asJsonArray[0] else it }.asString
                val rows = chains.flatMap { slug -> ledger.chain(EVM_CHAINS.getValue(slug)).historyOf(address).filter { (it.token != null) == tokens }.map { slug to it } }
                val from = params["pageToken"]?.asString?.toInt() ?: 0
                val size = params["pageSize"]?.asInt ?: 20
                val next = if (rows.size > from + size) (from + size).toString() else ""
                val page = rows.drop(from).take(size)
                if (tokens) mapOf("transfers" to page.map { (slug, t) ->
                    val token = ledger.chain(EVM_CHAINS.getValue(slug)).token(t.token)
                    mapOf("blockchain" to slug, "fromAddress" to t.from, "toAddress" to t.to, "contractAddress" to t.token,
                        "value" to BigDecimal(t.amount).movePointLeft(token?.decimals ?: 0).toPlainString(), "valueRawInteger" to t.amount.toString(),
                        "tokenSymbol" to token?.symbol, "tokenName" to token?.name, "tokenDecimals" to token?.decimals, "thumbnail" to token?.image,
                        "transactionHash" to t.id, "blockHeight" to t.block, "timestamp" to t.time)
                }, "nextPageToken" to next)
                else mapOf("transactions" to page.map { (slug, t) ->
                    mapOf("blockchain" to slug, "hash" to t.id, "from" to t.from, "to" to t.to, "value" to "0x" + t.amount.toString(16),
                        "gasPrice" to "0x" + gasPrice.toString(16), "gasUsed" to "0x" + (t.fee / gasPrice).toString(16),
                        "timestamp" to "0x" + t.time.toString(16), "blockNumber" to "0x" + t.block.toString(16), "status" to "0x1")
                }, "nextPageToken" to next)
            }
            else -> error("the method $method does not exist")
        }
    }

    private fun asset(slug: String, name: String, symbol: String, decimals: Int, type: String, contract: String?, raw: BigInteger, price: Double, image: String?): Map<String, Any?> {
        val amount = BigDecimal(raw).movePointLeft(decimals)
        return mapOf("blockchain" to slug, "tokenName" to name, "tokenSymbol" to symbol, "tokenDecimals" to decimals, "tokenType" to type,
            "contractAddress" to contract, "balance" to amount.toPlainString(), "balanceRawInteger" to raw.toString(),
            "balanceUsd" to (amount.toDouble() * price).toString(), "tokenPrice" to price.toString(), "thumbnail" to image)
    }

    // MARK: - Binance ticker

    fun binance(call: Call): Answer {
        val symbols = com.google.gson.JsonParser.parseString(call.query["symbols"] ?: "[]").asJsonArray.map { it.asString }
        val unknown = symbols.filter { it !in ledger.prices }
        if (unknown.isNotEmpty()) return Answer(400, mapOf("code" to -1121, "msg" to "Invalid symbol."))
        return ok(symbols.map { s -> ledger.prices.getValue(s).let { (price, change) ->
            mapOf("symbol" to s, "lastPrice" to price.toString(), "priceChangePercent" to change.toString())
        } })
    }

    private fun now() = System.currentTimeMillis() / 1000

    companion object {
        val EVM_CHAINS = mapOf("eth" to "ethereum", "bsc" to "bnb")
    }
}
