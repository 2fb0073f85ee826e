// Stand-in (test scope): one HTTP server on a loopback port for every host the app names, each
// under a path prefix: /tonapi, /trongrid, /tronscan, /mempool/api, /ankr (Solana, EVM, multichain),
// /binance, /bridge (TON Connect relay over SSE), /push (records registrations), /update (an
// update description and its file), /files (dApp manifests and pages from stubs/network/files) and /nft (NFT
// pictures). The chains answer from a [Ledger] loaded from a state file.
// pointAppHere() sets the app's host settings to it; [fault] makes every answer a server error
// ("500") or a malformed body ("garbage").
package stubs.network

import app.briveno.wallet.core.services.ANKRClient
import app.briveno.wallet.core.services.BalanceService
import app.briveno.wallet.core.services.BitcoinClient
import app.briveno.wallet.core.services.PushRegistration
import app.briveno.wallet.core.services.SolanaClient
import app.briveno.wallet.core.services.TONAPIClient
import app.briveno.wallet.core.services.TRONClient
import app.briveno.wallet.core.services.UpdateService
import app.briveno.wallet.core.tonconnect.TonConnectBridge
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.Closeable
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * Serves every request on one catch-all handler that splits the path into a prefix and the rest,
 * decodes the query into a map, and either streams the bridge's event feed directly or builds an
 * Answer; that Answer is written as the body itself when it is a String and as Gson JSON
 * otherwise, and a thrown exception becomes a 500 carrying its text. The fault switch is checked
 * for every route except /bridge/events. Bridge messages go into one shared, lock-guarded list
 * numbered from 1; each listener rescans it for ids above its last one, otherwise waits on the
 * condition for up to 10 seconds and then sends a heartbeat. close() sets the stop flag and wakes
 * those listeners so their loops can end before the server stops.
 */
class NetworkStandIns(stateFile: File = File("stubs/network/state.json")) : Closeable {
    val ledger = Ledger(stateFile.readText())
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    val base = "http://${InetAddress.getLoopbackAddress().hostAddress}:${server.address.port}"
    private val apis = ChainApis(ledger) { base }
    private val gson = Gson()

    /** Push registrations by device id. */
    val registrations = ConcurrentHashMap<String, JsonObject>()
    @Volatile var fault: String? = null

    private class Event(val id: Long, val to: String, val from: String, val message: String)
    private val events = ArrayList<Event>()
    private val lock = ReentrantLock()
    private val arrived = lock.newCondition()
    @Volatile private var stopped = false

    init {
        server.executor = Executors.newCachedThreadPool { r -> Thread(r).apply { isDaemon = true } }
        server.createContext("/") { handle(it) }
        server.start()
    }

    fun pointAppHere() = apply {
        TONAPIClient.TONAPI_BASE = "$base/tonapi"
        TRONClient.BASE_URL = "$base/trongrid"
        TRONClient.TRONSCAN_BASE = "$base/tronscan"
        BitcoinClient.BASE_URL = "$base/mempool/api"
        SolanaClient.RPC_URL = "$base/ankr/solana/YOUR_ANKR_API_KEY"
        ANKRClient.RPC_BASE = "$base/ankr"
        BalanceService.BINANCE_BASE = "$base/binance"
        UpdateService.UPDATE_URL = "$base/update/api/latest"
        TonConnectBridge.DEFAULT_BRIDGE = "$base/bridge"
        PushRegistration.PUSH_SERVER = "$base/push"
    }

    override fun close() {
        stopped = true
        lock.withLock { arrived.signalAll() }
        server.stop(0)
    }

    private fun handle(ex: HttpExchange) {
        val answer = try {
            val prefix = ex.requestURI.path.removePrefix("/").substringBefore('/')
            val path = ex.requestURI.path.removePrefix("/$prefix")
            val query = ex.requestURI.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }
                .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8") }
            if (prefix == "bridge" && path == "/events") return listen(ex, query)
            val call = Call(ex.requestMethod, path, query, ex.requestBody.readBytes().toString(Charsets.UTF_8))
            when (fault) {
                "500" -> Answer(500, mapOf("error" to "internal error"))
                "garbage" -> Answer(200, "<html>not json", "text/html")
                else -> when (prefix) {
                    "tonapi" -> apis.tonapi(call)
                    "trongrid" -> apis.trongrid(call)
                    "tronscan" -> apis.tronscan(call)
                    "mempool" -> apis.mempool(Call(call.method, path.removePrefix("/api"), query, call.body))
                    "ankr" -> apis.ankr(call)
                    "binance" -> apis.binance(call)
                    "bridge" -> relay(call)
                    "push" -> push(call)
                    "update" -> return update(ex, path)
                    "nft" -> return nftImage(ex, path)
                    "files" -> return file(ex, path)
                    else -> fail(404, "not found")
                }
            }
        } catch (e: Exception) {
            Answer(500, mapOf("error" to e.toString()))
        }
        val bytes = (answer.body as? String ?: gson.toJson(answer.body)).toByteArray()
        ex.responseHeaders.add("Content-Type", answer.type)
        ex.sendResponseHeaders(answer.status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    private fun push(call: Call): Answer {
        val body = JsonParser.parseString(call.body).asJsonObject
        val device = body["device_id"]?.asString ?: return fail(400, "device_id is required")
        when (call.path) {
            "/api/register" -> registrations[device] = body
            "/api/unregister" -> registrations.remove(device)
            else -> return fail(404, "not found")
        }
        return ok(mapOf("ok" to true))
    }

    private fun update(ex: HttpExchange, path: String) {
        val release = ledger.update ?: JsonObject()
        val bytes = when (path) {
            "/api/latest" -> gson.toJson(mapOf("versionCode" to release["versionCode"]?.asInt, "versionName" to release["versionName"]?.asString,
                "changelog" to release["changelog"]?.asString, "url" to "$base/update/app-${release["versionCode"]}.apk")).toByteArray()
            else -> ByteArray(release["size"]?.asInt ?: 0) { (it % 251).toByte() }
        }
        ex.sendResponseHeaders(200, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    /** An NFT picture: a square of one colour, taken from the file name. */
    private fun nftImage(ex: HttpExchange, path: String) {
        val image = java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB)
        val rgb = path.hashCode() and 0xFFFFFF
        for (x in 0 until 64) for (y in 0 until 64) image.setRGB(x, y, rgb)
        val bytes = java.io.ByteArrayOutputStream().also { javax.imageio.ImageIO.write(image, "png", it) }.toByteArray()
        ex.responseHeaders.add("Content-Type", "image/png")
        ex.sendResponseHeaders(200, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    private fun file(ex: HttpExchange, path: String) {
        val f = File("stubs/network/files", path.removePrefix("/")).takeIf { it.isFile && ".." !in path }
        val bytes = f?.readBytes() ?: "not found".toByteArray()
        ex.responseHeaders.add("Content-Type", if (path.endsWith(".json")) "application/json" else if (path.endsWith(".html")) "text/html" else "application/octet-stream")
        ex.sendResponseHeaders(if (f == null) 404 else 200, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    // MARK: - TON Connect bridge

    /** POST /message?client_id=from&to=to: queues the body for the receiving client id. */
    private fun relay(call: Call): Answer {
        val from = call.query["client_id"]
        val to = call.query["to"]
        if (call.path != "/message" || from == null || to == null) return Answer(400, mapOf("message" to "client_id and to are required", "statusCode" to 400))
        lock.withLock {
            events.add(Event(events.size + 1L, to, from, call.body.trim()))
            arrived.signalAll()
        }
        return ok(mapOf("message" to "OK", "statusCode" to 200))
    }

    /** GET /events?client_id=a,b&last_event_id=n: streams each message for those ids after n, as it arrives. */
    private fun listen(ex: HttpExchange, query: Map<String, String>) {
        val clients = query["client_id"].orEmpty().split(',').toSet()
        var last = query["last_event_id"]?.toLongOrNull() ?: 0L
        ex.responseHeaders.add("Content-Type", "text/event-stream")
        ex.sendResponseHeaders(200, 0)
        try {
            ex.responseBody.use { out ->
                while (!stopped) {
                    val due = lock.withLock {
                        events.filter { it.id > last && it.to in clients }.ifEmpty { arrived.await(10, TimeUnit.SECONDS); emptyList() }
                    }
                    val text = if (due.isEmpty()) "event: heartbeat\n\n" else due.joinToString("") { e ->
                        last = e.id
                        "event: message\nid: ${e.id}\ndata: ${gson.toJson(mapOf("from" to e.from, "message" to e.message))}\n\n"
                    }
                    out.write(text.toByteArray())
                    out.flush()
                }
            }
        } catch (_: Exception) {
            // The client went away.
        }
    }
}
