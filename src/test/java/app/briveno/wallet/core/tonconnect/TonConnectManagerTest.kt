package app.briveno.wallet.core.tonconnect

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLEncoder
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.AndroidKeyStoreStandIn

@RunWith(RobolectricTestRunner::class)
class TonConnectManagerTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val dApp = NaClBox.generateKeyPair()
    private val dAppId = dApp.publicKey.joinToString("") { "%02x".format(it) }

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
    private val manifestUrl = "http://localhost:${site.address.port}/tonconnect-manifest.json"
    private lateinit var manager: TonConnectManager

    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        manager = TonConnectManager(TonConnectSessionStore(context))
    }

    @After
    fun tearDown() = site.stop(0)

    private fun request(payload: String) = URLEncoder.encode(
        """{"manifestUrl":"$manifestUrl","items":[{"name":"ton_addr"},{"name":"ton_proof","payload":"$payload"}]}""", "UTF-8"
    )

    @Test
    fun connectLinksAreParsedAndTheManifestFetched() {
        val qr = manager.parseQrCode("tc://?v=2&id=$dAppId&r=${request("nonce-1")}&ret=none")!!
        assertEquals(dAppId, qr.clientId)
        assertEquals("none", qr.returnStrategy)
        assertEquals(listOf(ConnectItem.TonAddr, ConnectItem.TonProof("nonce-1")), qr.request.items)
        assertEquals(manifestUrl, manager.parseQrCode("https://wallet.example/ton-connect?v=2&id=$dAppId&r=${request("x")}")!!.request.manifestUrl)
        // Other links, another protocol version or a short client id are not TON Connect requests.
        assertNull(manager.parseQrCode("ton://transfer/UQBvW8Z5huBkMJYdnfAEM5JqTNkuWX3diqYENkWsIL0XggGG"))
        assertNull(manager.parseQrCode("tc://?v=1&id=$dAppId&r=${request("x")}"))
        assertNull(manager.parseQrCode("tc://?v=2&id=${dAppId.take(40)}&r=${request("x")}"))

        val manifest = runBlocking { manager.fetchManifest(qr.request.manifestUrl) }!!
        assertEquals(DAppManifest("https://dapp.example", "Example dApp", "https://dapp.example/icon.png", "https://dapp.example/terms"), manifest)
        assertNull(runBlocking { manager.fetchManifest("$manifestUrl?gone") })
    }
}
