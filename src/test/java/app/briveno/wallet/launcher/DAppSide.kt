package app.briveno.wallet.launcher

import android.util.Base64
import app.briveno.wallet.core.tonconnect.NaClBox
import app.briveno.wallet.core.tonconnect.TonConnectBridge
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.URLEncoder
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.MessageDigest
import java.util.concurrent.LinkedBlockingQueue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.bouncycastle.crypto.params.Ed25519PublicKeyParameters
import org.bouncycastle.crypto.signers.Ed25519Signer

/**
 * The dApp side of TON Connect for the start's scripts: a key pair on the bridge stand-in at
 * [base], its connect link (ton_addr and ton_proof), its transfer requests and the wallet's
 * answers, each a TON Connect message sealed with NaCl box as the spec has it.
 */
class DAppSide(private val base: String) : AutoCloseable {
    private val keys = NaClBox.generateKeyPair()
    private val id = hex(keys.publicKey)
    private val scope = CoroutineScope(Dispatchers.IO)
    private val answers = LinkedBlockingQueue<JsonObject>()
    private var wallet = ""
    private var requests = 0
    private var address = ""
    private val bridge = TonConnectBridge().apply {
        startListening(id, 0, scope) { from, message, _ ->
            wallet = from
            answers.put(JsonParser.parseString(String(NaClBox.boxOpen(Base64.decode(message, Base64.NO_WRAP), unhex(from), keys.secretKey)!!)).asJsonObject)
        }
    }

    val link: String
        get() = "tc://?v=2&id=$id&r=" + URLEncoder.encode(
            """{"manifestUrl":"$base/files/tonconnect-manifest.json","items":[{"name":"ton_addr"},{"name":"ton_proof","payload":"launcher"}]}""", "UTF-8",
        )

    /** Asks the connected wallet to send [nanoton] from its address to [to]. */
    fun send(nanoton: String, to: String) {
        val transfer = """{"valid_until":${System.currentTimeMillis() / 1000 + 300},"network":"-239","from":"$address","messages":[{"address":"$to","amount":"$nanoton"}]}"""
        val rpc = JsonObject().apply {
            addProperty("method", "sendTransaction")
            add("params", JsonArray().apply { add(transfer) })
            addProperty("id", (++requests).toString())
        }
        val sealed = NaClBox.box(rpc.toString().toByteArray(), unhex(wallet), keys.secretKey)
        runBlocking { bridge.sendMessage(id, wallet, Base64.encodeToString(sealed, Base64.NO_WRAP)) }
    }

    /** The wallet's next answer, if one came; a connect event gives the wallet's address. */
    fun answer(): JsonObject? = answers.poll()?.also { event ->
        if (event["event"]?.asString == "connect") address = event["payload"].asJsonObject["items"].asJsonArray[0].asJsonObject["address"].asString
    }

    /** A connect event's ton_proof, checked against the public key and address that it carries. */
    fun proofValid(connect: JsonObject): Boolean {
        val items = connect["payload"].asJsonObject["items"].asJsonArray.map { it.asJsonObject }
        val address = items[0]["address"].asString
        val proof = items.first { it["name"].asString == "ton_proof" }["proof"].asJsonObject
        val domain = proof["domain"].asJsonObject["value"].asString.toByteArray()
        val message = ByteBuffer.allocate(18 + 4 + 32 + 4 + domain.size + 8 + 8).apply {
            put("ton-proof-item-v2/".toByteArray()); putInt(address.substringBefore(':').toInt()); put(unhex(address.substringAfter(':')))
            order(ByteOrder.LITTLE_ENDIAN); putInt(domain.size); put(domain); putLong(proof["timestamp"].asLong); put("launcher".toByteArray())
        }.array()
        val signed = sha256(byteArrayOf(-1, -1), "ton-connect".toByteArray(), sha256(message))
        return Ed25519Signer().run {
            init(false, Ed25519PublicKeyParameters(unhex(items[0]["publicKey"].asString), 0))
            update(signed, 0, signed.size)
            verifySignature(Base64.decode(proof["signature"].asString, Base64.NO_WRAP))
        }
    }

    override fun close() {
        bridge.stopListening()
        scope.cancel()
    }

    private fun hex(bytes: ByteArray) = bytes.joinToString("") { "%02x".format(it) }
    private fun unhex(s: String) = ByteArray(s.length / 2) { s.substring(it * 2, it * 2 + 2).toInt(16).toByte() }
    private fun sha256(vararg parts: ByteArray) = MessageDigest.getInstance("SHA-256").run { parts.forEach { update(it) }; digest() }
}
