package app.wallet.ui4

import android.os.Looper
import android.util.Base64
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.fragment.app.FragmentActivity
import app.briveno.wallet.core.models.Blockchain
import app.briveno.wallet.core.models.WalletEntity
import app.briveno.wallet.core.storage.AppDatabase
import app.briveno.wallet.core.tonconnect.DAppManifest
import app.briveno.wallet.core.tonconnect.NaClBox
import app.briveno.wallet.core.tonconnect.TonConnectBridge
import app.briveno.wallet.core.tonconnect.TonConnectManager
import app.briveno.wallet.core.tonconnect.TonConnectQrData
import app.briveno.wallet.core.tonconnect.TonConnectSessionData
import app.briveno.wallet.core.tonconnect.TonConnectSessionStore
import app.ui.actions.AppViewModel
import app.wallet.ui3.DeleteWalletAndRefreshJob
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.math.BigInteger
import java.net.URLEncoder
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.MessageDigest
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.bouncycastle.crypto.params.Ed25519PrivateKeyParameters
import org.bouncycastle.crypto.params.Ed25519PublicKeyParameters
import org.bouncycastle.crypto.signers.Ed25519Signer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.UserAuthStandIn
import stubs.network.Ledger
import ton.wallet.UnsignedTransaction
import util.AppUtils

/** The connect approval and the transfer approval as the app runs them, with a dApp on the bridge stand-in. */
@RunWith(RobolectricTestRunner::class)
class TonConnectApprovalTest {
    private val app = RuntimeEnvironment.getApplication()
    private val funded = FundedWallet(app)
    private val vm = AppViewModel(app)
    private val dApp = NaClBox.generateKeyPair()
    private val dAppId = hex(dApp.publicKey)
    private val scope = CoroutineScope(Dispatchers.IO)

    @After fun stop() {
        scope.cancel()
        funded.close()
    }

    private fun hex(bytes: ByteArray) = bytes.joinToString("") { "%02x".format(it) }
    /**
     * Reads two hex digits per byte, so it expects an even-length string and would drop a trailing
     * odd character.
     */
    private fun unhex(s: String) = ByteArray(s.length / 2) { s.substring(it * 2, it * 2 + 2).toInt(16).toByte() }
    /**
     * Each part is fed in order into one digest, so the result is the hash of the parts joined.
     */
    private fun sha256(vararg parts: ByteArray) = MessageDigest.getInstance("SHA-256").run { parts.forEach { update(it) }; digest() }

    /**
     * Idles the main looper every 20 ms until done holds; after 15 seconds withTimeout throws and
     * the test fails.
     */
    private suspend fun waitFor(done: () -> Boolean) = withTimeout(15_000) {
        while (!done()) {
            shadowOf(Looper.getMainLooper()).idle()
            delay(20)
        }
    }

    /** The dApp side: it reads what the wallet sends it over the bridge. */
    private val inbox = Channel<JsonObject>(10)
    private val dAppBridge = TonConnectBridge().apply {
        startListening(dAppId, 0, scope) { from, message, _ ->
            inbox.send(JsonParser.parseString(String(NaClBox.boxOpen(Base64.decode(message, Base64.NO_WRAP), unhex(from), dApp.secretKey)!!)).asJsonObject)
        }
    }
    private val address = Ledger.tonRaw(funded.wallet.address(Blockchain.TON))
    private val manager = vm.tonConnectManager
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val qrData = mutableStateOf<TonConnectQrData?>(null)
    private val manifest = mutableStateOf<DAppManifest?>(null)
    private val connecting = mutableStateOf(true)

    /** The dApp's connect request as the user scans it. */
    private suspend fun scan() {
        val request = URLEncoder.encode(
            """{"manifestUrl":"${funded.net.base}/files/tonconnect-manifest.json","items":[{"name":"ton_addr"},{"name":"ton_proof","payload":"n1"}]}""", "UTF-8",
        )
        // scan is the only place the view model is unlocked, so each test calls it before any
        // approval.
        vm.unlock()
        // The request asks for ton_addr and a ton_proof with payload n1, the payload
        // assertProofSigned appends when rebuilding the message.
        qrData.value = manager.parseQrCode("tc://?v=2&id=$dAppId&r=$request")
        manifest.value = manager.fetchManifest(qrData.value!!.request.manifestUrl)
    }

    /** The ton_proof of [connect] is signed, as the TON Connect spec defines it, with the wallet's stored TON key. */
    private fun assertProofSigned(connect: JsonObject) {
        val items = connect["payload"].asJsonObject["items"].asJsonArray
        assertEquals(address, items[0].asJsonObject["address"].asString)
        val proof = items[1].asJsonObject["proof"].asJsonObject
        val domain = proof["domain"].asJsonObject["value"].asString.toByteArray()
        // The size follows the layout: 18 prefix bytes, 4 for the workchain, 32 for the address
        // hash, 4 for the domain length, then the domain, 8 for the timestamp and 2 for n1.
        val message = ByteBuffer.allocate(18 + 4 + 32 + 4 + domain.size + 8 + 2).apply {
            // The workchain 0 is written big-endian, before the order switch. The hash is the raw
            // address after its colon.
            put("ton-proof-item-v2/".toByteArray()); putInt(0); put(unhex(address.substringAfter(':')))
            // From here on, the domain length and timestamp are written little-endian.
            order(ByteOrder.LITTLE_ENDIAN); putInt(domain.size); put(domain); putLong(proof["timestamp"].asLong); put("n1".toByteArray())
        }.array()
        // The signed value is the SHA-256 of two 0xff bytes, the ASCII text ton-connect and the
        // message's own SHA-256.
        val signed = sha256(byteArrayOf(-1, -1), "ton-connect".toByteArray(), sha256(message))
        assertTrue(Ed25519Signer().run {
            init(false, Ed25519PublicKeyParameters(unhex(funded.wallet.publicKeys.getValue("ton")), 0))
            update(signed, 0, signed.size)
            verifySignature(Base64.decode(proof["signature"].asString, Base64.NO_WRAP))
        })
    }

    @Test
    fun aConnectApprovedAfterAuthenticationCarriesTheWalletsProofAndItsTransferIsBroadcast() = runBlocking {
        val wallet = funded.wallet
        scan()
        val approving = mutableStateOf(true)

        TonConnectApprovalJob(
            activity, wallet, vm, address, false, approving, qrData, manifest,
            mutableStateOf<TonConnectManager.TonProofData?>(null), connecting, mutableStateOf(false), scope,
        )
        UserAuthStandIn.answer(true)
        // The first message the dApp receives must be the connect event that carries the address
        // and proof.
        val connect = withTimeout(15_000) { inbox.receive() }
        // qrData is cleared once approval finishes, and by then approving, connecting and manifest
        // must also be reset.
        waitFor { qrData.value == null }
        assertEquals(listOf(false, false, null), listOf(approving.value, connecting.value, manifest.value))
        assertProofSigned(connect)

        // A transfer the dApp asks for is signed after authentication with the seed's key and broadcast.
        val session = manager.sessionsForWallet(wallet.id).single()
        // Request 1 asks for 1000000000 nanotons. TON_B starts at 3000000000, so after the
        // broadcast it holds 4000000000.
        askForTransfer(session, "1")
        waitFor { manager.pendingTxRequest.value != null }
        val loading = mutableStateOf(true)
        // The signing work runs on scope, and the authentication answered next lets it sign and
        // reply. The reply carries request id 1, and loading then drops.
        TransactionSigningCoroutine(vm, session, activity, false, loading, mutableStateOf(null), mutableStateOf(null), mutableStateOf(false), scope).run()
        UserAuthStandIn.answer(true)
        assertEquals("1", withTimeout(15_000) { inbox.receive() }["id"].asString)
        waitFor { !loading.value }
        assertEquals(BigInteger("4000000000"), funded.net.ledger.chains.getValue("ton").balance(FundedWallet.TON_B))

        // A rejected request answers the dApp with the error and sends nothing.
        askForTransfer(session, "2")
        waitFor { manager.pendingTxRequest.value != null }
        // Rejecting must answer with error code 300, and the balance stays at 4000000000.
        manager.rejectTransaction()
        assertEquals(300, withTimeout(15_000) { inbox.receive() }["error"].asJsonObject["code"].asInt)
        assertEquals(BigInteger("4000000000"), funded.net.ledger.chains.getValue("ton").balance(FundedWallet.TON_B))

        // Deleting the wallet ends its sessions, in the store and in the running manager.
        DeleteWalletAndRefreshJob(vm, vm.walletService, wallet, app).run()
        assertEquals(emptyList<Any>(), TonConnectSessionStore(app).loadAll())
        assertEquals(emptyList<Any>(), manager.sessions.toList())
        assertNull(manager.pendingTxRequest.value)
    }

    /** The dApp asks the wallet of [session] for 1 TON to [FundedWallet.TON_B], as request [id]. */
    private suspend fun askForTransfer(session: TonConnectSessionData, id: String) {
        val transfer = JsonObject().apply {
            // Valid for five minutes from now, counted in seconds since the epoch.
            addProperty("valid_until", System.currentTimeMillis() / 1000 + 300)
            addProperty("network", "-239")
            addProperty("from", address)
            add("messages", JsonParser.parseString("""[{"address":"${FundedWallet.TON_B}","amount":"1000000000"}]"""))
        }
        // Setting the JSON text as a string property and reading it back yields a quoted, escaped
        // string, so params holds the transfer as one JSON string rather than an object.
        val param = JsonObject().apply { addProperty("p", transfer.toString()) }["p"].toString()
        val rpc = """{"method":"sendTransaction","params":[$param],"id":"$id"}"""
        // Encrypted from the dApp's secret key to the wallet's session public key and sent to that
        // key's id over the dApp's own bridge.
        dAppBridge.sendMessage(dAppId, session.walletPublicKeyHex, Base64.encodeToString(NaClBox.box(rpc.toByteArray(), unhex(session.walletPublicKeyHex), dApp.secretKey), Base64.NO_WRAP))
    }

    @Test
    fun aKeystoneWalletConnectsAndPaysWithWhatItsDeviceSigned() = runBlocking {
        val wallet = funded.wallet.copy(isKeystone = true)
        // The flagged copy is written to the database as well, so the wallet the app loads by id
        // is flagged too.
        AppDatabase.getInstance(app).walletDao().update(wallet)
        scan()
        val pendingProof = mutableStateOf<TonConnectManager.TonProofData?>(null)
        val success = mutableStateOf(false)
        TonConnectApprovalJob(activity, wallet, vm, address, false, mutableStateOf(true), qrData, manifest, pendingProof, connecting, success, scope)
        // Checked straight after the call: for this wallet, connecting is already false and
        // success true, with the proof to sign left in pendingProof.
        assertEquals(listOf(false, true), listOf(connecting.value, success.value))

        // The device signs the proof message that the wallet shows it.
        val signed = sha256(byteArrayOf(-1, -1), "ton-connect".toByteArray(), sha256(pendingProof.value!!.messageBuffer))
        val key = Ed25519PrivateKeyParameters(WalletUtils.deriveTonWalletFromUrl(FundedWallet.MNEMONIC).privateKey, 0)
        val signature = Ed25519Signer().run {
            init(true, key)
            update(signed, 0, signed.size)
            generateSignature()
        }
        // Submitting the signature sends the connect event, then clears qrData and manifest and
        // resets success.
        TonProofSubmission(vm, wallet, address, wallet.publicKeys.getValue("ton"), signature, pendingProof.value!!, qrData, manifest, connecting, success, mutableStateOf<Any?>(null))()
        assertProofSigned(withTimeout(15_000) { inbox.receive() })
        assertEquals(listOf(null, null, false), listOf(qrData.value, manifest.value, success.value))

        // A transfer the dApp asks for goes to the device unsigned; its signature of the body's hash sends it.
        askForTransfer(manager.sessionsForWallet(wallet.id).single(), "3")
        waitFor { manager.pendingTxRequest.value != null }
        val loading = mutableStateOf(true)
        val unsigned = mutableStateOf<UnsignedTransaction?>(null)
        val device = mutableStateOf<WalletEntity?>(null)
        val shown = mutableStateOf(false)
        TransactionSigningCoroutine(vm, manager.sessionsForWallet(wallet.id).single(), activity, false, loading, unsigned, device, shown, scope).run()
        // Checked straight after run: loading is false, the wallet is in device and the request is
        // shown, with the unsigned transaction held in unsigned.
        assertEquals(listOf(false, wallet.id, true), listOf(loading.value, device.value?.id, shown.value))
        // The device signs the hash of the unsigned payload BOC's root cell.
        val hash = AppUtils.deserializeBoc(unsigned.value!!.payloadBoc).hash()
        val paid = Ed25519Signer().run { init(true, key); update(hash, 0, hash.size); generateSignature() }
        // The states are cast to MutableState<Any?> to fit the callback's parameters. The callback
        // broadcasts, answers request 3, clears unsigned and device, and sets shown to false.
        ProofSignatureCallback(scope, loading, vm, unsigned as MutableState<Any?>, device as MutableState<Any?>, shown as MutableState<Any?>)(UUID.randomUUID(), paid)
        assertEquals("3", withTimeout(15_000) { inbox.receive() }["id"].asString)
        waitFor { shown.value == false }
        assertEquals(listOf(false, null, null), listOf(loading.value, unsigned.value, device.value))
        // The same 4000000000 as in the first test: one transfer of 1000000000 on top of
        // 3000000000.
        assertEquals(BigInteger("4000000000"), funded.net.ledger.chains.getValue("ton").balance(FundedWallet.TON_B))
    }
}
