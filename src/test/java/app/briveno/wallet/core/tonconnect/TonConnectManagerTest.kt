/*
 * Tests TonConnectManager end to end. First it checks link parsing and manifest fetching from a
 * local HttpServer. Then it runs a full session over the bridge, with the test playing the dApp,
 * which boxes requests with NaClBox and opens replies into an inbox channel. For a transfer that
 * needs a decision the manager raises pendingTxRequest, which waitFor polls while idling the main
 * looper, and the test then approves or rejects. Sessions are saved through
 * TonConnectSessionStore, so a new manager over the same store resumes them and drops them on
 * disconnect.
 */
package app.briveno.wallet.core.tonconnect

import android.content.Context
import android.os.Looper
import android.util.Base64
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import java.math.BigInteger
import java.net.InetSocketAddress
import java.net.URLEncoder
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.MessageDigest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.bouncycastle.crypto.params.Ed25519PrivateKeyParameters
import org.bouncycastle.crypto.signers.Ed25519Signer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.AndroidKeyStoreStandIn
import stubs.network.NetworkStandIns
import ton.wallet.TonTransactions

@RunWith(RobolectricTestRunner::class)
class TonConnectManagerTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * A new NaCl key pair is made for each test instance, and its hex public key serves as the
     * dApp's client id on the bridge.
     */
    private val dApp = NaClBox.generateKeyPair()
    private val dAppId = hex(dApp.publicKey)

    /** The dApp's own web server, which serves its manifest. */
    private val site = HttpServer.create(InetSocketAddress("localhost", 0), 0).apply {
        createContext("/tonconnect-manifest.json") { exchange ->
            val body = """{"url":"https://dapp.example","name":"Example dApp","iconUrl":"https://dapp.example/icon.png",
                "termsOfUseUrl":"https://dapp.example/terms"}""".toByteArray()
            exchange.sendResponseHeaders(if (exchange.requestURI.query == "gone") 404 else 200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }
    /**
     * Built from the port the server actually bound.
     */
    private val manifestUrl = "http://localhost:${site.address.port}/tonconnect-manifest.json"
    private lateinit var manager: TonConnectManager

    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        // The Keystore is installed before the session store is created, as SecureItemStoreTest
        // shows that this store encrypts what it saves.
        manager = TonConnectManager(TonConnectSessionStore(context))
    }

    @After
    fun tearDown() = site.stop(0)

    /**
     * URL-encodes a connect request for ton_addr and a ton_proof over the given payload, for use
     * as the r parameter of a link.
     */
    private fun request(payload: String) = URLEncoder.encode(
        """{"manifestUrl":"$manifestUrl","items":[{"name":"ton_addr"},{"name":"ton_proof","payload":"$payload"}]}""", "UTF-8"
    )

    @Test
    fun connectLinksAreParsedAndTheManifestFetched() {
        // ret=none is read as returnStrategy, and the items of r keep their order.
        val qr = manager.parseQrCode("tc://?v=2&id=$dAppId&r=${request("nonce-1")}&ret=none")!!
        assertEquals(dAppId, qr.clientId)
        assertEquals("none", qr.returnStrategy)
        assertEquals(listOf(ConnectItem.TonAddr, ConnectItem.TonProof("nonce-1")), qr.request.items)
        // An https link with the same query parses the same way.
        assertEquals(manifestUrl, manager.parseQrCode("https://wallet.example/ton-connect?v=2&id=$dAppId&r=${request("x")}")!!.request.manifestUrl)
        // Other links, another protocol version or a short client id are not TON Connect requests.
        assertNull(manager.parseQrCode("ton://transfer/UQBvW8Z5huBkMJYdnfAEM5JqTNkuWX3diqYENkWsIL0XggGG"))
        assertNull(manager.parseQrCode("tc://?v=1&id=$dAppId&r=${request("x")}"))
        // A client id cut to 40 hex characters, out of the 64 of a 32-byte key, is rejected.
        assertNull(manager.parseQrCode("tc://?v=2&id=${dAppId.take(40)}&r=${request("x")}"))

        val manifest = runBlocking { manager.fetchManifest(qr.request.manifestUrl) }!!
        assertEquals(DAppManifest("https://dapp.example", "Example dApp", "https://dapp.example/icon.png", "https://dapp.example/terms"), manifest)
        // A 404 answer yields null rather than an exception.
        assertNull(runBlocking { manager.fetchManifest("$manifestUrl?gone") })
    }

    private fun hex(bytes: ByteArray) = bytes.joinToString("") { "%02x".format(it) }
    private fun unhex(s: String) = ByteArray(s.length / 2) { s.substring(it * 2, it * 2 + 2).toInt(16).toByte() }
    private fun sha256(vararg parts: ByteArray) = MessageDigest.getInstance("SHA-256").run { parts.forEach { update(it) }; digest() }

    /**
     * Idles the main looper every 20 ms until done holds, so work posted to it runs while the test
     * waits. It fails after 10 seconds.
     */
    private suspend fun waitFor(done: () -> Boolean) = withTimeout(10_000) {
        while (!done()) {
            shadowOf(Looper.getMainLooper()).idle()
            delay(20)
        }
    }

    @Test
    fun aDAppConnectsWithAProofGetsOneTransferApprovedAndOneRejectedAndTheSessionOutlivesTheManager() = runBlocking {
        NetworkStandIns().pointAppHere().use { net ->
            val scope = CoroutineScope(Dispatchers.IO)
            // A fixed 32-byte Ed25519 secret. The address is workchain 0 plus the hash of the
            // state init built on the matching public key.
            val secret = ByteArray(32) { (it * 7).toByte() }
            val publicKey = Ed25519PrivateKeyParameters(secret, 0).generatePublicKey().encoded
            val address = "0:" + hex(TonTransactions.buildStateInit(publicKey).hash())
            val ton = net.ledger.chains.getValue("ton")
            // Credits the wallet with 5 TON in nanotons on the ledger's TON chain.
            ton.balances[address] = BigInteger("5000000000")
            val recipient = "0:35c3333d5b9276cb38d94de76754abb394e713596b6e39204cd3748bf2b860bd"

            // The dApp side: it listens on the bridge under its client id and opens what comes.
            val dAppBridge = TonConnectBridge()
            val inbox = Channel<Pair<String, JsonObject>>(10)
            // Each message is base64 of a NaCl box from the sender's client id, which is its hex
            // public key. Opening uses that key and the dApp's secret key.
            dAppBridge.startListening(dAppId, 0, scope) { from, message, _ ->
                val opened = NaClBox.boxOpen(Base64.decode(message, Base64.NO_WRAP), unhex(from), dApp.secretKey)!!
                inbox.send(from to JsonParser.parseString(String(opened)).asJsonObject)
            }
            // Boxes a request for the wallet's client id and sends it from the dApp id. params is
            // spliced in raw, so transfer must return a JSON string literal.
            suspend fun request(walletId: String, id: Int, method: String, params: String) = dAppBridge.sendMessage(
                dAppId, walletId,
                Base64.encodeToString(
                    NaClBox.box("""{"method":"$method","params":[$params],"id":"$id"}""".toByteArray(), unhex(walletId), dApp.secretKey),
                    Base64.NO_WRAP,
                ),
            )
            // Builds the transfer with a valid_until 300 s ahead, then wraps its text as a JSON
            // string, so params carries the transaction as an escaped string, not an object.
            fun transfer(network: String) = JsonObject().apply {
                addProperty("valid_until", System.currentTimeMillis() / 1000 + 300)
                addProperty("network", network)
                addProperty("from", address)
                add("messages", JsonParser.parseString("""[{"address":"$recipient","amount":"1000000000"}]"""))
            }.toString().let { JsonObject().apply { addProperty("p", it) }["p"].toString() }

            // Connect: ton_addr and a ton_proof signed as the TON Connect spec defines it.
            val qr = manager.parseQrCode("tc://?v=2&id=$dAppId&r=${request("nonce-1")}")!!
            // The manager is started on the IO scope before any session exists.
            manager.start(scope)
            val manifest = manager.fetchManifest(qr.request.manifestUrl)!!
            // The arguments are the parsed request, its manifest, the wallet id, the raw address,
            // the hex public key and the secret that signs the proof. The first inbox message is
            // the connect event, sent from the new session's wallet client id.
            assertTrue(manager.approveConnection(qr, manifest, "w1", address, hex(publicKey), secret))
            val (walletId, connect) = withTimeout(10_000) { inbox.receive() }
            assertEquals("connect", connect["event"].asString)
            val items = connect["payload"].asJsonObject["items"].asJsonArray
            assertEquals(address, items[0].asJsonObject["address"].asString)
            val proof = items[1].asJsonObject["proof"].asJsonObject
            // The proof's domain is the host named in the manifest, not the localhost address the
            // manifest was served from.
            val domain = proof["domain"].asJsonObject["value"].asString.toByteArray()
            assertEquals("dapp.example", String(domain))
            // Rebuilds the signed message: the 18-byte prefix, the workchain as 4 big-endian bytes
            // and the 32-byte address hash. Then come the little-endian domain length, the domain,
            // the little-endian timestamp and the 7-byte payload. For "dapp.example" that is
            // 18+4+32+4+12+8+7 = 85 bytes.
            val message = ByteBuffer.allocate(18 + 4 + 32 + 4 + domain.size + 8 + 7).apply {
                put("ton-proof-item-v2/".toByteArray()); putInt(0); put(unhex(address.substringAfter(':')))
                order(ByteOrder.LITTLE_ENDIAN); putInt(domain.size); put(domain); putLong(proof["timestamp"].asLong)
                put("nonce-1".toByteArray())
            }.array()
            // The signature covers SHA-256 of the bytes 0xff 0xff, "ton-connect" and the message
            // hash.
            val signed = sha256(byteArrayOf(-1, -1), "ton-connect".toByteArray(), sha256(message))
            // Verifies with the public key of the same secret, so a wrong message layout fails
            // here.
            assertTrue(Ed25519Signer().run {
                init(false, Ed25519PrivateKeyParameters(secret, 0).generatePublicKey())
                update(signed, 0, signed.size)
                verifySignature(Base64.decode(proof["signature"].asString, Base64.NO_WRAP))
            })

            // A transfer the user approves is broadcast and answered with its BOC.
            assertTrue(request(walletId, 1, "sendTransaction", transfer("-239")))
            waitFor { manager.pendingTxRequest.value != null }
            // approveTransaction returns true, and the reply carries the request id "1" and a
            // non-empty result.
            assertTrue(manager.approveTransaction(secret, 0))
            val approved = withTimeout(10_000) { inbox.receive() }.second
            assertEquals("1", approved["id"].asString)
            assertTrue(approved["result"].asString.isNotEmpty())
            // After the 1-TON message the recipient's ledger balance stands at 4 TON.
            assertEquals(BigInteger("4000000000"), ton.balance(recipient))

            // Another network is refused at once; a transfer the user rejects gets error 300.
            request(walletId, 2, "sendTransaction", transfer("-3"))
            // The "-3" request is answered with error 400 without any waitFor or approval step.
            assertEquals(400, withTimeout(10_000) { inbox.receive() }.second["error"].asJsonObject["code"].asInt)
            request(walletId, 3, "sendTransaction", transfer("-239"))
            waitFor { manager.pendingTxRequest.value != null }
            // rejectTransaction answers with code 300, and the unchanged recipient balance shows
            // that nothing was sent.
            manager.rejectTransaction()
            assertEquals(300, withTimeout(10_000) { inbox.receive() }.second["error"].asJsonObject["code"].asInt)
            assertEquals(BigInteger("4000000000"), ton.balance(recipient))

            // Connecting the same wallet again replaces the session, in the list and in the store.
            assertTrue(manager.approveConnection(qr, manifest, "w1", address, hex(publicKey), secret))
            // The new connect event comes from a new wallet client id, which the later disconnect
            // must use.
            val (newWalletId, _) = withTimeout(10_000) { inbox.receive() }
            // There is still one session, so the second approval replaced the first for the same
            // wallet and dApp.
            assertEquals(1, manager.sessions.size)

            // After a restart the session is listed and resumes after the last event; the dApp ends it.
            manager.stop()
            // A new manager over a new store object lists the saved session, so the session is
            // read from storage, not kept in memory.
            val restarted = TonConnectManager(TonConnectSessionStore(context))
            restarted.start(scope)
            assertEquals(listOf("Example dApp"), restarted.sessions.map { it.dAppName })
            // Sent to newWalletId, the surviving session's id, which the restarted manager must be
            // listening on.
            request(newWalletId, 4, "disconnect", "")
            waitFor { restarted.sessions.isEmpty() }
            assertNull(restarted.pendingTxRequest.value)
            // Disconnect also removes the session from the store, so a later load finds nothing.
            assertEquals(emptyList<TonConnectSessionData>(), TonConnectSessionStore(context).loadAll())
            // Cancels the IO scope that the dApp listener and both managers were started on.
            scope.cancel()
        }
    }
}
