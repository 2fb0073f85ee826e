/*
 * Runs the wallet side of TON Connect: reads a dApp's connect link, answers with an encrypted
 * connect event, keeps one bridge listener per saved session, and turns incoming sendTransaction
 * requests into one pending request to approve or reject. Each session has its own fresh NaCl key
 * pair, and every bridge message is boxed between that secret key and the dApp key from the link.
 * start must run first, because bridges start only while a scope is set. Transactions become TON
 * cells, signed with a local key or by a Keystone device, then broadcast and returned to the dApp
 * as a BOC.
 */
package app.briveno.wallet.core.tonconnect

import android.net.Uri
import android.util.Base64
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import app.briveno.wallet.core.security.SecureMemory
import app.briveno.wallet.core.services.TONAPIClient
import cell.CellBuilder
import com.google.crypto.tink.shaded.protobuf.o0
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import hd.Ed25519HdSigner
import java.net.URLDecoder
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.MessageDigest
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLogger
import org.bouncycastle.crypto.params.Ed25519PrivateKeyParameters
import org.bouncycastle.crypto.signers.Ed25519Signer
import ton.wallet.Cell
import ton.wallet.TonTransactions
import ton.wallet.UnsignedTransaction
import util.AppUtils

/**
 * sessionStore is the only persistence. Connects save to it before the list changes, and every
 * removal path removes the session from it as well.
 */
class TonConnectManager(private val sessionStore: TonConnectSessionStore) {

    /**
     * Compose-observable list of live sessions. It is refilled from the store by start and changed
     * only on paths that also change the store or the bridge map, so it matches the set of
     * sessions being served.
     */
    val sessions = mutableStateListOf<TonConnectSessionData>()
    /**
     * Listening bridges keyed by session id, not by dApp key. It is a concurrent map because it is
     * read from bridge event handling and changed by connect, disconnect and stop calls.
     */
    private val bridges = ConcurrentHashMap<String, TonConnectBridge>()
    private val gson = Gson()
    /**
     * Used only by fetchManifest. A manifest host that does not connect or answer within 10
     * seconds makes the fetch fail and return null.
     */
    private val httpClient = okhttp3.OkHttpClient.Builder()
        .connectTimeout(10, java.util.concurrent.TimeUnit.SECONDS)
        .readTimeout(10, java.util.concurrent.TimeUnit.SECONDS)
        .build()

    /**
     * Holds at most one dApp transaction request awaiting the user's decision.
     * handleSendTransaction sets it on the main thread, and rejectTransaction or a successful
     * approve clears it. A newer request replaces an unanswered older one.
     */
    val pendingTxRequest = mutableStateOf<PendingTransaction?>(null)

    /**
     * Set only between start and stop. While it is null, startBridgeForSession does nothing, so a
     * session connected in that state is saved but not listened to until the next start.
     */
    private var managerScope: CoroutineScope? = null

    /**
     * Restarts from scratch. stop runs first to drop old listeners. The scope is set before the
     * loop because startBridgeForSession returns early without it. The list is then reloaded from
     * the store, so it matches what was persisted.
     */
    fun start(scope: CoroutineScope) {
        stop()
        managerScope = scope
        sessions.clear()
        sessions.addAll(sessionStore.loadAll())
        for (session in sessions) {
            startBridgeForSession(session)
        }
    }

    /** When running, starts again from the store, so sessions whose wallet was deleted end. */
    fun reload() {
        managerScope?.let { start(it) }
    }

    /**
     * Stops every listener and forgets the scope. Sessions stay in the list and the store, so a
     * later start resumes each one from its saved lastEventId.
     */
    fun stop() {
        for (bridge in bridges.values) {
            bridge.stopListening()
        }
        bridges.clear()
        managerScope = null
    }

    /**
     * Accepts a link only when all of these hold: it is a tc link or an http(s) link whose path
     * contains ton-connect; v is exactly 2; id has 64 characters (the dApp's 32-byte key in hex);
     * and r parses as a connect request. Any other input, including one that throws, yields null.
     * ret is optional and is passed through unchecked.
     */
    fun parseQrCode(raw: String): TonConnectQrData? {
        try {
            AppLogger.log(TAG, "parseQrCode raw: $raw")
            val uri = Uri.parse(raw)

            // Accept both tc:// deep links and http(s) universal links
            val isTc = uri.scheme == "tc"
            val isUl = (uri.scheme == "https" || uri.scheme == "http") &&
                    (uri.path?.contains("ton-connect") == true)
            if (!isTc && !isUl) {
                AppLogger.log(TAG, "parseQrCode: not TC (scheme=${uri.scheme}, path=${uri.path})")
                return null
            }

            // A missing or non-numeric v returns null before id is read. A v of 3 is refused by
            // the next check.
            val v = uri.getQueryParameter("v")?.toIntOrNull() ?: return null
            val id = uri.getQueryParameter("id") ?: return null
            if (v != 2 || id.length != 64) return null

            val rParam = uri.getQueryParameter("r") ?: return null
            // r is URL-decoded once more here before being parsed as JSON.
            val rJson = URLDecoder.decode(rParam, "UTF-8")
            val request = parseConnectRequest(rJson) ?: return null

            val ret = uri.getQueryParameter("ret")

            AppLogger.log(TAG, "parseQrCode OK: isTc=$isTc isUL=$isUl id=${id.take(16)}... manifest=${request.manifestUrl}")
            return TonConnectQrData(version = v, clientId = id, request = request, returnStrategy = ret)
        } catch (e: Exception) {
            AppLogger.log(TAG, "parseQrCode error: ${e.message}")
            return null
        }
    }

    /**
     * Filters the current snapshot by walletId. The returned list is a new list and does not
     * follow later changes.
     */
    fun sessionsForWallet(walletId: String): List<TonConnectSessionData> {
        return sessions.filter { it.walletId == walletId }
    }

    /**
     * Returns false and stores nothing if the bridge does not accept the connect event. On success
     * the new session is saved first, then the wallet's older sessions with the same dApp URL are
     * dropped, and only then is the new one added to the list. Adding it earlier would let
     * dropSessions, which matches by wallet and URL, stop it and remove it from the store too.
     */
    suspend fun approveConnection(
        qrData: TonConnectQrData,
        manifest: DAppManifest,
        walletId: String,
        tonAddress: String,
        publicKeyHex: String,
        privateKey: ByteArray,
        chainCode: ByteArray? = null
    ): Boolean {
        // A fresh key pair for this session. Its secret is kept in the session data so later
        // messages can be boxed and opened with it.
        val keyPair = NaClBox.generateKeyPair()
        val walletPubHex = toHex(keyPair.publicKey)
        val walletSecHex = toHex(keyPair.secretKey)
        val dAppPubHex = qrData.clientId

        val responseJson = buildConnectEvent(qrData, manifest, tonAddress, publicKeyHex, privateKey, chainCode)

        // A new bridge from the no-argument constructor sends the connect event, because this
        // session has no listener yet.
        val bridge = TonConnectBridge()
        val encrypted = NaClBox.box(
            responseJson.toByteArray(),
            hexToBytes(dAppPubHex),
            keyPair.secretKey
        )
        val sent = bridge.sendMessage(
            fromClientId = walletPubHex,
            toClientId = dAppPubHex,
            encryptedBase64 = Base64.encodeToString(encrypted, Base64.NO_WRAP)
        )

        if (!sent) return false

        val sessionId = UUID.randomUUID().toString()
        val sessionData = TonConnectSessionData(
            id = sessionId,
            walletPublicKeyHex = walletPubHex,
            walletSecretKeyHex = walletSecHex,
            dAppPublicKeyHex = dAppPubHex,
            bridgeUrl = TonConnectBridge.DEFAULT_BRIDGE,
            dAppUrl = manifest.url,
            dAppName = manifest.name,
            dAppIconUrl = manifest.iconUrl,
            walletId = walletId,
            tonAddress = tonAddress,
            publicKeyHex = publicKeyHex
        )
        sessionStore.save(sessionData)
        dropSessions(walletId, manifest.url)
        sessions.add(sessionData)
        startBridgeForSession(sessionData)

        AppLogger.log(TAG, "Connected to ${manifest.name} (${manifest.url})")
        return true
    }

    /** The wallet's earlier sessions with that dApp: their bridges stopped, and gone from the list and the store. */
    private fun dropSessions(walletId: String, dAppUrl: String) {
        // Each match is stopped and removed from the store before the list removal below. The
        // filter needs the entries to still be in the list.
        sessions.filter { it.walletId == walletId && it.dAppUrl == dAppUrl }.forEach {
            bridges.remove(it.id)?.stopListening()
            sessionStore.remove(it.id)
        }
        sessions.removeAll { it.walletId == walletId && it.dAppUrl == dAppUrl }
    }

    /**
     * An unknown id returns silently. The event is sent while the session's bridge is still in the
     * map, so sendEncrypted reuses it. The send result is ignored, and local cleanup happens even
     * if the dApp never receives the event.
     */
    suspend fun disconnect(sessionId: String) {
        val session = sessions.find { it.id == sessionId } ?: return

        val disconnectEvent = JsonObject().apply {
            addProperty("event", "disconnect")
            addProperty("id", System.currentTimeMillis() / 1000)
            add("payload", JsonObject())
        }

        sendEncrypted(session, disconnectEvent.toString())

        bridges[sessionId]?.stopListening()
        bridges.remove(sessionId)
        sessionStore.remove(sessionId)
        sessions.removeAll { it.id == sessionId }

        AppLogger.log(TAG, "Disconnected from ${session.dAppName}")
    }

    /**
     * With no pending request, or no session matching it, nothing happens and the pending value
     * stays as it was. Otherwise the pending request is cleared at once, and the error reply with
     * code 300 goes out in the background on the manager scope.
     */
    fun rejectTransaction() {
        val pending = pendingTxRequest.value ?: return
        val session = sessions.find { it.id == pending.sessionId } ?: return
        managerScope?.launch {
            sendError(session, pending.rpcId, 300, "User rejected the transaction")
        }
        pendingTxRequest.value = null
    }

    /**
     * Builds and signs a BOC from the pending request, broadcasts it, then sends it to the dApp as
     * the rpc result. The pending request is cleared only when the bridge accepts the reply; a
     * failed send leaves it in place. No usable message gives error 400, and any exception gives
     * error 500; both return false. At seqno 0 the state init is also attached.
     */
    suspend fun approveTransaction(
        privateKey: ByteArray,
        seqno: Int,
        chainCode: ByteArray? = null,
        publicKeyHex: String? = null
    ): Boolean {
        val pending = pendingTxRequest.value ?: return false
        val session = sessions.find { it.id == pending.sessionId } ?: return false

        try {
            val boc = buildSignedBoc(pending.request, privateKey, session.tonAddress, seqno, chainCode, publicKeyHex)
            if (boc == null) {
                sendError(session, pending.rpcId, 400, "Failed to build transaction")
                return false
            }
            // The wallet broadcasts the message itself; the dApp gets the same BOC as its answer.
            TONAPIClient().sendBoc(boc)

            val response = JsonObject().apply {
                addProperty("result", boc)
                addProperty("id", pending.rpcId)
            }

            val sent = sendEncrypted(session, response.toString())

            if (sent) {
                pendingTxRequest.value = null
                AppLogger.log(TAG, "Transaction approved and sent")
            }
            return sent
        } catch (e: Exception) {
            AppLogger.log(TAG, "approveTransaction error: ${e.message}")
            sendError(session, pending.rpcId, 500, e.message ?: "Internal error")
            return false
        }
    }

    /**
     * Follows the same steps and order as approveConnection. The difference is the ton_proof item,
     * which comes from a signature made by the device over buildTonProofForKeystone's message, so
     * no private key is needed here.
     */
    suspend fun approveKeystoneConnection(
        qrData: TonConnectQrData,
        manifest: DAppManifest,
        walletId: String,
        tonAddress: String,
        publicKeyHex: String,
        signature: ByteArray?,
        tonProof: TonProofData?
    ): Boolean {
        val keyPair = NaClBox.generateKeyPair()
        val walletPubHex = toHex(keyPair.publicKey)
        val walletSecHex = toHex(keyPair.secretKey)
        val dAppPubHex = qrData.clientId

        val responseJson = buildKeystoneConnectEvent(qrData, manifest, tonAddress, publicKeyHex, signature, tonProof)

        val bridge = TonConnectBridge()
        val encrypted = NaClBox.box(
            responseJson.toByteArray(),
            hexToBytes(dAppPubHex),
            keyPair.secretKey
        )
        val sent = bridge.sendMessage(
            fromClientId = walletPubHex,
            toClientId = dAppPubHex,
            encryptedBase64 = Base64.encodeToString(encrypted, Base64.NO_WRAP)
        )

        if (!sent) return false

        val sessionId = UUID.randomUUID().toString()
        val sessionData = TonConnectSessionData(
            id = sessionId,
            walletPublicKeyHex = walletPubHex,
            walletSecretKeyHex = walletSecHex,
            dAppPublicKeyHex = dAppPubHex,
            bridgeUrl = TonConnectBridge.DEFAULT_BRIDGE,
            dAppUrl = manifest.url,
            dAppName = manifest.name,
            dAppIconUrl = manifest.iconUrl,
            walletId = walletId,
            tonAddress = tonAddress,
            publicKeyHex = publicKeyHex
        )
        sessionStore.save(sessionData)
        dropSessions(walletId, manifest.url)
        sessions.add(sessionData)
        startBridgeForSession(sessionData)

        AppLogger.log(TAG, "Keystone connected to ${manifest.name} (${manifest.url})")
        return true
    }

    /**
     * Finishes a transaction whose payload came from buildUnsignedBocForKeystone and was signed by
     * the device. The signature is joined to that same unsigned object, and the result is
     * broadcast and returned to the dApp. It keeps approveTransaction's rules: the request is
     * cleared only on a successful send, and any failure gives error 500.
     */
    suspend fun approveKeystoneTransaction(
        unsigned: UnsignedTransaction,
        signature: ByteArray
    ): Boolean {
        val pending = pendingTxRequest.value ?: return false
        val session = sessions.find { it.id == pending.sessionId } ?: return false

        try {
            val boc = TonTransactions.toSignedBoc(unsigned, signature)
            TONAPIClient().sendBoc(boc)
            val response = JsonObject().apply {
                addProperty("result", boc)
                addProperty("id", pending.rpcId)
            }
            val sent = sendEncrypted(session, response.toString())
            if (sent) {
                pendingTxRequest.value = null
                AppLogger.log(TAG, "Keystone transaction approved and sent")
            }
            return sent
        } catch (e: Exception) {
            AppLogger.log(TAG, "approveKeystoneTransaction error: ${e.message}")
            sendError(session, pending.rpcId, 500, e.message ?: "Internal error")
            return false
        }
    }

    /**
     * Builds the same wallet payload as buildSignedBoc but stops before signing, so the device can
     * sign payloadBoc. The cell layout below mirrors buildSignedBoc step for step. Returns null
     * when nothing is pending or when no message has a parsable amount.
     */
    fun buildUnsignedBocForKeystone(
        publicKeyHex: String,
        senderRawAddress: String,
        seqno: Int
    ): UnsignedTransaction? {
        val pending = pendingTxRequest.value ?: return null

        // The sender must be given in raw workchain:hash form, because only parseRawAddress is
        // tried here.
        val (senderWC, senderHash) = TonTransactions.parseRawAddress(senderRawAddress)
        val publicKey = hexToBytes(publicKeyHex)

        val messages = mutableListOf<Pair<Int, Cell>>()
        for (tcMsg in pending.request.messages) {
            // Destinations may be raw (with a colon) or user-friendly. An amount that does not
            // parse as a Long, such as "1.5" or a value above Long.MAX_VALUE, skips that message
            // silently.
            val (destWC, destHash) = parseAnyAddress(tcMsg.address)
            val amount = tcMsg.amount.toLongOrNull() ?: continue

            // Internal message header in TON's message layout: a 0 tag, ihr_disabled 1, bounce 1,
            // bounced 0, and 00 for an empty source address.
            var msg = CellBuilder()
            msg.writeBit(false)
            msg.writeBit(true)
            msg.writeBit(true)
            msg.writeBit(false)
            msg.writeBits(2, 0L)
            msg.writeAddress(destHash, destWC)
            msg.writeCoins(amount)
            // After the value come an empty extra-currency flag, zero IHR and forward fees, and a
            // zeroed 64-bit logical time and 32-bit creation time.
            msg.writeBit(false)
            msg.writeCoins(0L)
            msg.writeCoins(0L)
            msg.writeBits(64, 0L)
            msg.writeBits(32, 0L)

            // The first bit marks the state init as present, and the second stores it as a
            // reference. The dApp sends it as Base64 of a BOC.
            if (tcMsg.stateInit != null) {
                msg.writeBit(true)
                msg.writeBit(true)
                val stateInitBytes = Base64.decode(tcMsg.stateInit, Base64.DEFAULT)
                val stateInitCell = AppUtils.deserializeBoc(stateInitBytes)
                msg.addCellRef(stateInitCell)
            } else {
                msg.writeBit(false)
            }

            // A given body is always stored by reference. Without one, a single 0 bit leaves an
            // empty inline body.
            if (tcMsg.payload != null) {
                msg.writeBit(true)
                val payloadBytes = Base64.decode(tcMsg.payload, Base64.DEFAULT)
                val payloadCell = AppUtils.deserializeBoc(payloadBytes)
                msg.addCellRef(payloadCell)
            } else {
                msg.writeBit(false)
            }

            val msgCell = msg.buildCell()
            // 0x03 is the mode byte written before this message's reference in the payload, the
            // same value 3 that buildSignedBoc uses.
            messages.add(Pair(0x03, msgCell))
        }

        if (messages.isEmpty()) return null

        // Wallet payload: a fixed 32-bit constant, the request's valid_until, the seqno and an
        // 8-bit zero field. Then comes one mode byte and one reference for each message, in
        // request order.
        var payload = CellBuilder()
        payload.writeBits(32, 0x29A9A317.toLong())
        payload.writeBits(32, pending.request.validUntil)
        payload.writeBits(32, seqno.toLong())
        payload.writeBits(8, 0L)

        for ((sendMode, msgCell) in messages) {
            payload.writeBits(8, sendMode.toLong())
            payload.addCellRef(msgCell)
        }

        val payloadCell = payload.buildCell()

        // Only at seqno 0 is the state init built from the public key carried with the
        // transaction.
        val stateInit = if (seqno == 0) {
            TonTransactions.buildStateInit(publicKey)
        } else null

        return UnsignedTransaction(
            payloadCell = payloadCell,
            payloadBoc = AppUtils.serializeBoc(payloadCell),
            stateInit = stateInit,
            senderWorkchain = senderWC,
            senderHash = senderHash
        )
    }

    /**
     * Returns the proof message unhashed. Returns null if no ton_proof was asked for, if the
     * manifest URL has no host, or if tonAddress is not in workchain:hex form. The timestamp, host
     * and payload are returned alongside it so buildKeystoneConnectEvent reports exactly the
     * values inside the signed message.
     */
    fun buildTonProofForKeystone(
        qrData: TonConnectQrData,
        manifest: DAppManifest,
        tonAddress: String
    ): TonProofData? {
        val tonProofItem = qrData.request.items.filterIsInstance<ConnectItem.TonProof>().firstOrNull()
            ?: return null

        try {
            // tonAddress must be in raw form. A hash longer than 32 bytes overflows the fixed-size
            // buffer and ends in the catch as null.
            val addrParts = tonAddress.split(":")
            val workchain = addrParts[0].toInt()
            val hash = hexToBytes(addrParts[1])

            val host = Uri.parse(manifest.url).host ?: return null
            val domainBytes = host.toByteArray()
            val timestamp = System.currentTimeMillis() / 1000
            val prefix = "ton-proof-item-v2/".toByteArray()
            val payloadBytes = tonProofItem.payload.toByteArray()

            // Worked size for host example.com (11 bytes) and an empty payload: 18 prefix + 4
            // workchain + 32 hash + 4 length + 11 + 8 timestamp + 0 = 77 bytes.
            val messageBuffer = ByteBuffer.allocate(prefix.size + 4 + 32 + 4 + domainBytes.size + 8 + payloadBytes.size)
            messageBuffer.put(prefix)
            // The workchain is big-endian, while the domain length and the timestamp are
            // little-endian, so the byte order must switch between these puts. For example,
            // workchain 0 gives 00 00 00 00, and a domain length of 11 gives 0B 00 00 00.
            messageBuffer.order(ByteOrder.BIG_ENDIAN)
            messageBuffer.putInt(workchain)
            messageBuffer.put(hash)
            messageBuffer.order(ByteOrder.LITTLE_ENDIAN)
            messageBuffer.putInt(domainBytes.size)
            messageBuffer.put(domainBytes)
            messageBuffer.putLong(timestamp)
            messageBuffer.put(payloadBytes)
            val fullMessageBuffer = messageBuffer.array()

            return TonProofData(fullMessageBuffer, timestamp, host, tonProofItem.payload)
        } catch (e: Exception) {
            AppLogger.log(TAG, "buildTonProofForKeystone error: ${e.message}")
            return null
        }
    }

    /**
     * Messages that do not decrypt with this session's keys, or that lack a method or an id, are
     * dropped with no reply. Any other failure is only logged. The id may arrive as a JSON string
     * or a number and is kept as text.
     */
    private suspend fun handleBridgeMessage(session: TonConnectSessionData, encryptedBase64: String) {
        try {
            val encrypted = Base64.decode(encryptedBase64, Base64.DEFAULT)
            val dAppPub = hexToBytes(session.dAppPublicKeyHex)
            val secret = hexToBytes(session.walletSecretKeyHex)

            val decrypted = NaClBox.boxOpen(encrypted, dAppPub, secret) ?: return
            val json = String(decrypted)
            AppLogger.log(TAG, "Bridge message: $json")

            val msg = JsonParser.parseString(json).asJsonObject
            val method = msg.get("method")?.asString ?: return
            val rpcId = msg.get("id")?.asString ?: msg.get("id")?.asLong?.toString() ?: return

            when (method) {
                "sendTransaction" -> handleSendTransaction(session, rpcId, msg)
                "disconnect" -> {
                    bridges[session.id]?.stopListening()
                    bridges.remove(session.id)
                    sessionStore.remove(session.id)
                    sessions.removeAll { it.id == session.id }
                    AppLogger.log(TAG, "dApp requested disconnect: ${session.dAppName}")
                }
                else -> sendError(session, rpcId, 400, "Unsupported method: $method")
            }
        } catch (e: Exception) {
            AppLogger.log(TAG, "handleBridgeMessage error: ${e.message}")
        }
    }

    /**
     * params[0] is itself a JSON string holding the transaction, so it is parsed a second time.
     * Messages missing address or amount are skipped. The checks then run in order: network, from
     * address, expiry. Each failing check answers with error 400 and stops. Only a request that
     * passes all three becomes pending.
     */
    private suspend fun handleSendTransaction(session: TonConnectSessionData, rpcId: String, msg: JsonObject) {
        val params = msg.get("params")?.asJsonArray ?: return
        if (params.size() == 0) return
        val txJson = JsonParser.parseString(params[0].asString).asJsonObject

        val messages = mutableListOf<TcMessage>()
        val msgsArray = txJson.get("messages")?.asJsonArray
        if (msgsArray != null) {
            for (m in msgsArray) {
                val msgObj = m.asJsonObject
                val address = msgObj.get("address")?.asString ?: continue
                val amount = msgObj.get("amount")?.asString ?: continue
                val stateInit = msgObj.get("stateInit")?.asString
                val payload = msgObj.get("payload")?.asString
                messages.add(TcMessage(address, amount, stateInit, payload))
            }
        }

        val request = SendTransactionRequest(
            validUntil = txJson.get("valid_until")?.asLong ?: (System.currentTimeMillis() / 1000 + 300),
            network = txJson.get("network")?.asString,
            from = txJson.get("from")?.asString,
            messages = messages
        )

        if (request.network != null && request.network != TON_MAINNET) {
            AppLogger.log(TAG, "Rejected transaction: wrong network ${request.network}")
            sendError(session, rpcId, 400, "Only mainnet (-239) is supported")
            return
        }

        if (request.from != null) {
            // from may be user-friendly, so it is converted to raw form to compare with the
            // session's tonAddress. If the conversion throws, the value is compared as given and
            // matches only an identical raw string.
            val fromRaw = try { TonTransactions.toRawAddress(request.from!!) } catch (_: Exception) { request.from }
            if (fromRaw != session.tonAddress) {
                AppLogger.log(TAG, "Rejected transaction: from address mismatch")
                sendError(session, rpcId, 400, "From address does not match connected wallet")
                return
            }
        }

        val now = System.currentTimeMillis() / 1000
        // A valid_until equal to now still passes; only a strictly earlier value is rejected.
        if (request.validUntil < now) {
            AppLogger.log(TAG, "Rejected transaction: validUntil expired (${request.validUntil} < $now)")
            sendError(session, rpcId, 400, "Transaction already expired")
            return
        }

        // The Compose state is written on the main thread because this code runs from the bridge
        // event handling.
        withContext(Dispatchers.Main) {
            pendingTxRequest.value = PendingTransaction(
                sessionId = session.id,
                rpcId = rpcId,
                request = request,
                dAppName = session.dAppName,
                dAppIconUrl = session.dAppIconUrl
            )
        }
    }

    /**
     * manifestUrl is required. Items other than ton_addr and ton_proof, or items without a name,
     * are ignored. A ton_proof without a payload gets an empty one. Malformed JSON gives null.
     */
    private fun parseConnectRequest(json: String): TonConnectRequest? {
        return try {
            val obj = JsonParser.parseString(json).asJsonObject
            val manifestUrl = obj.get("manifestUrl")?.asString ?: return null
            val items = mutableListOf<ConnectItem>()
            val itemsArray = obj.get("items")?.asJsonArray
            if (itemsArray != null) {
                for (item in itemsArray) {
                    val itemObj = item.asJsonObject
                    val name = itemObj.get("name")?.asString
                    when (name) {
                        "ton_addr" -> items.add(ConnectItem.TonAddr)
                        "ton_proof" -> {
                            val payload = itemObj.get("payload")?.asString ?: ""
                            items.add(ConnectItem.TonProof(payload))
                        }
                    }
                }
            }
            TonConnectRequest(manifestUrl, items)
        } catch (_: Exception) {
            null
        }
    }

    /**
     * The ton_addr item always comes first and always declares the mainnet network. A signed
     * ton_proof item is added for each one requested. A proof whose signing fails is left out
     * rather than failing the whole connect.
     */
    private fun buildConnectEvent(
        qrData: TonConnectQrData,
        manifest: DAppManifest,
        tonAddress: String,
        publicKeyHex: String,
        privateKey: ByteArray,
        chainCode: ByteArray? = null
    ): String {
        val publicKey = hexToBytes(publicKeyHex)
        // walletStateInit is derived from the public key alone, so it is sent whether or not the
        // wallet has made any transaction.
        val stateInitCell = TonTransactions.buildStateInit(publicKey)
        val stateInitBoc = AppUtils.encodeBocBase64(stateInitCell)

        val items = JsonArray()

        items.add(JsonObject().apply {
            addProperty("name", "ton_addr")
            addProperty("address", tonAddress)
            addProperty("network", TON_MAINNET)
            addProperty("publicKey", publicKeyHex)
            addProperty("walletStateInit", stateInitBoc)
        })

        for (item in qrData.request.items) {
            if (item is ConnectItem.TonProof) {
                val proofItem = buildTonProof(tonAddress, manifest.url, item.payload, privateKey, publicKeyHex, chainCode)
                if (proofItem != null) items.add(proofItem)
            }
        }

        val event = JsonObject().apply {
            addProperty("event", "connect")
            addProperty("id", System.currentTimeMillis() / 1000)
            add("payload", JsonObject().apply {
                add("items", items)
                add("device", gson.toJsonTree(DeviceInfo()))
            })
        }
        return event.toString()
    }

    /**
     * ton_proof is included only when both the device signature and the proof data are given. Its
     * timestamp, domain and payload come from TonProofData, so they match the buffer the device
     * signed.
     */
    private fun buildKeystoneConnectEvent(
        qrData: TonConnectQrData,
        manifest: DAppManifest,
        tonAddress: String,
        publicKeyHex: String,
        signature: ByteArray?,
        tonProof: TonProofData?
    ): String {
        val publicKey = hexToBytes(publicKeyHex)
        val stateInitCell = TonTransactions.buildStateInit(publicKey)
        val stateInitBoc = AppUtils.encodeBocBase64(stateInitCell)

        val items = JsonArray()

        items.add(JsonObject().apply {
            addProperty("name", "ton_addr")
            addProperty("address", tonAddress)
            addProperty("network", TON_MAINNET)
            addProperty("publicKey", publicKeyHex)
            addProperty("walletStateInit", stateInitBoc)
        })

        if (signature != null && tonProof != null) {
            val signatureBase64 = Base64.encodeToString(signature, Base64.NO_WRAP)
            items.add(JsonObject().apply {
                addProperty("name", "ton_proof")
                add("proof", JsonObject().apply {
                    addProperty("timestamp", tonProof.timestamp)
                    add("domain", JsonObject().apply {
                        val domainBytes = tonProof.domain.toByteArray()
                        addProperty("lengthBytes", domainBytes.size)
                        addProperty("value", tonProof.domain)
                    })
                    addProperty("payload", tonProof.payload)
                    addProperty("signature", signatureBase64)
                })
            })
        }

        val event = JsonObject().apply {
            addProperty("event", "connect")
            addProperty("id", System.currentTimeMillis() / 1000)
            add("payload", JsonObject().apply {
                add("items", items)
                add("device", gson.toJsonTree(DeviceInfo()))
            })
        }
        return event.toString()
    }

    /**
     * Builds and signs the proof in one step. Returns null if tonAddress is not in workchain:hex
     * form, if the URL has no host, or if signing throws.
     */
    private fun buildTonProof(
        tonAddress: String,
        domainUrl: String,
        payload: String,
        privateKey: ByteArray,
        publicKeyHex: String,
        chainCode: ByteArray? = null
    ): JsonObject? {
        return try {
            val parts = tonAddress.split(":")
            val workchain = parts[0].toInt()
            val hash = hexToBytes(parts[1])

            val host = Uri.parse(domainUrl).host ?: return null
            val domainBytes = host.toByteArray()
            val timestamp = System.currentTimeMillis() / 1000

            // Proof message: prefix, workchain, address hash, domain length and value, timestamp, payload
            val prefix = "ton-proof-item-v2/".toByteArray()
            val payloadBytes = payload.toByteArray()
            val messageBuffer = ByteArray(
                prefix.size + 4 + 32 + 4 + domainBytes.size + 8 + payloadBytes.size
            )
            val buf = ByteBuffer.wrap(messageBuffer)
            buf.put(prefix)
            buf.order(java.nio.ByteOrder.BIG_ENDIAN)
            buf.putInt(workchain)
            buf.put(hash)
            buf.order(java.nio.ByteOrder.LITTLE_ENDIAN)
            buf.putInt(domainBytes.size)
            buf.put(domainBytes)
            buf.putLong(timestamp)
            buf.put(payloadBytes)

            // Signed data is sha256(0xFFFF ++ "ton-connect" ++ sha256(message))
            val messageHash = sha256(messageBuffer)
            // The buffer signed over is 2 + 11 + 32 = 45 bytes: two 0xFF bytes, the 11 bytes of
            // ton-connect, then the 32-byte message hash.
            val proofPrefix = byteArrayOf(0xFF.toByte(), 0xFF.toByte())
            val prefix2 = "ton-connect".toByteArray()
            val proofMsgBuffer = ByteArray(proofPrefix.size + prefix2.size + 32)
            val proofBuf = ByteBuffer.wrap(proofMsgBuffer)
            proofBuf.put(proofPrefix)
            proofBuf.put(prefix2)
            proofBuf.put(messageHash)
            val signingMessage = proofMsgBuffer
            val hashForSigning = sha256(signingMessage)

            // With a chain code, the HD signer is used with the given public key. Otherwise the
            // key must be exactly 32 bytes, and BouncyCastle Ed25519 signs the hash directly.
            val signature = if (chainCode != null) {
                Ed25519HdSigner.sign(privateKey, chainCode, hexToBytes(publicKeyHex), hashForSigning)
            } else {
                require(privateKey.size == 32) { "Invalid private key length: expected 32 bytes, got ${privateKey.size}" }
                val secureKey = privateKey.copyOf()
                val key = Ed25519PrivateKeyParameters(privateKey, 0)
                key.generatePublicKey()
                val signer = Ed25519Signer()
                signer.init(true, key)
                signer.update(hashForSigning, 0, hashForSigning.size)
                val sig = signer.generateSignature()
                SecureMemory.zeroize(secureKey)
                sig
            }
            val signatureBase64 = Base64.encodeToString(signature, Base64.NO_WRAP)

            JsonObject().apply {
                addProperty("name", "ton_proof")
                add("proof", JsonObject().apply {
                    addProperty("timestamp", timestamp)
                    add("domain", JsonObject().apply {
                        addProperty("lengthBytes", domainBytes.size)
                        addProperty("value", host)
                    })
                    addProperty("payload", payload)
                    addProperty("signature", signatureBase64)
                })
            }
        } catch (e: Exception) {
            AppLogger.log(TAG, "buildTonProof error: ${e.message}")
            null
        }
    }

    /**
     * Returns null when no message has a usable amount. Bad addresses, bad Base64 or bad BOCs
     * throw to the caller, where approveTransaction turns them into error 500.
     */
    private fun buildSignedBoc(
        request: SendTransactionRequest,
        privateKey: ByteArray,
        senderAddress: String,
        seqno: Int,
        chainCode: ByteArray? = null,
        publicKeyHex: String? = null
    ): String? {
        val (senderWC, senderHash) = TonTransactions.parseRawAddress(senderAddress)
        val validUntil = request.validUntil
        // The public key feeds the state init and the HD signer. When it is not given, it is
        // derived from the 32-byte private key.
        val derivedPublicKey = if (publicKeyHex != null) {
            hexToBytes(publicKeyHex)
        } else {
            require(privateKey.size == 32) { "Invalid private key length: expected 32 bytes, got ${privateKey.size}" }
            val secureKey = privateKey.copyOf()
            val key = Ed25519PrivateKeyParameters(privateKey, 0)
            val pubKey = key.generatePublicKey().encoded
            SecureMemory.zeroize(secureKey)
            pubKey
        }

        val messages = mutableListOf<Pair<Int, Cell>>()
        for (tcMsg in request.messages) {
            val (destWC, destHash) = parseAnyAddress(tcMsg.address)
            val amount = tcMsg.amount.toLongOrNull() ?: continue

            val msg = CellBuilder()
            msg.writeBit(false)
            msg.writeBit(true)
            msg.writeBit(true)
            msg.writeBit(false)
            msg.writeBits(2, 0L)
            msg.writeAddress(destHash, destWC)
            msg.writeCoins(amount)
            msg.writeBit(false)
            msg.writeCoins(0L)
            msg.writeCoins(0L)
            msg.writeBits(64, 0L)
            msg.writeBits(32, 0L)

            if (tcMsg.stateInit != null) {
                msg.writeBit(true)
                msg.writeBit(true)
                val stateInitBytes = Base64.decode(tcMsg.stateInit, Base64.DEFAULT)
                val stateCell = AppUtils.deserializeBoc(stateInitBytes)
                msg.addCellRef(stateCell)
            } else {
                msg.writeBit(false)
            }

            if (tcMsg.payload != null) {
                msg.writeBit(true)
                val payloadBytes = Base64.decode(tcMsg.payload, Base64.DEFAULT)
                val payloadCell = AppUtils.deserializeBoc(payloadBytes)
                msg.addCellRef(payloadCell)
            } else {
                msg.writeBit(false)
            }

            val msgCell = msg.buildCell()
            // Every message uses mode 3, the same value buildUnsignedBocForKeystone writes as
            // 0x03.
            val sendMode = 3
            messages.add(Pair(sendMode, msgCell))
        }

        if (messages.isEmpty()) return null

        var builder = CellBuilder()
        builder.writeBits(32, 0x29A9A317.toLong())
        builder.writeBits(32, validUntil)
        builder.writeBits(32, seqno.toLong())
        builder.writeBits(8, 0L)

        for ((sendMode, msgCell) in messages) {
            builder.writeBits(8, sendMode.toLong())
            builder.addCellRef(msgCell)
        }

        val payloadCell = builder.buildCell()

        // With a chain code, the HD signer signs the payload cell's hash. Otherwise
        // TonTransactions.signCell signs the cell with the plain key.
        val signature = if (chainCode != null) {
            Ed25519HdSigner.sign(
                privateKey, chainCode, derivedPublicKey,
                payloadCell.hash()
            )
        } else {
            TonTransactions.signCell(payloadCell, privateKey)
        }
        val stateInit = if (seqno == 0) {
            TonTransactions.buildStateInit(derivedPublicKey)
        } else null

        val unsigned = UnsignedTransaction(
            payloadCell = payloadCell,
            payloadBoc = AppUtils.serializeBoc(payloadCell),
            stateInit = stateInit,
            senderWorkchain = senderWC,
            senderHash = senderHash
        )
        return TonTransactions.toSignedBoc(unsigned, signature)
    }

    /**
     * Boxes the message with the session's wallet secret and the dApp's public key. It uses the
     * session's listening bridge when there is one, otherwise a new bridge for the stored URL, so
     * replies can still go out after stop.
     */
    private suspend fun sendEncrypted(session: TonConnectSessionData, message: String): Boolean {
        val dAppPub = hexToBytes(session.dAppPublicKeyHex)
        val walletSec = hexToBytes(session.walletSecretKeyHex)
        val encrypted = NaClBox.box(message.toByteArray(), dAppPub, walletSec)
        val b64 = Base64.encodeToString(encrypted, Base64.NO_WRAP)
        val bridge = bridges[session.id] ?: TonConnectBridge(session.bridgeUrl)
        return bridge.sendMessage(session.walletPublicKeyHex, session.dAppPublicKeyHex, b64)
    }

    /**
     * Builds the error reply as {error:{code,message},id}. The send result is not checked.
     */
    private suspend fun sendError(session: TonConnectSessionData, rpcId: String, code: Int, message: String) {
        val response = JsonObject().apply {
            add("error", JsonObject().apply {
                addProperty("code", code)
                addProperty("message", message)
            })
            addProperty("id", rpcId)
        }
        sendEncrypted(session, response.toString())
    }

    /**
     * Does nothing before start. Otherwise it replaces any map entry for this id and resumes
     * listening after the session's lastEventId. The handler keeps the session as it was at this
     * moment; only its id and keys are used later.
     */
    private fun startBridgeForSession(session: TonConnectSessionData) {
        val scope = managerScope ?: return
        val bridge = TonConnectBridge(session.bridgeUrl)
        bridges[session.id] = bridge
        bridge.startListening(session.walletPublicKeyHex, session.lastEventId, scope) { from, message, eventId ->
            handleSessionEvent(session, from, message, eventId)
        }
    }

    /** Handle incoming SSE event from a connected session. */
    private suspend fun handleSessionEvent(
        session: TonConnectSessionData,
        from: String,
        message: String,
        eventId: Long,
    ) {
        // Events from any other sender are ignored and do not advance lastEventId.
        if (from != session.dAppPublicKeyHex) return

        // Remember the last processed event id for this session
        sessionStore.updateLastEventId(session.id, eventId)
        // If the session is no longer listed, only the store is updated.
        val idx = sessions.indexOfFirst { it.id == session.id }
        // The entry is replaced with a copy so the Compose list sees the new lastEventId.
        if (idx >= 0) sessions[idx] = sessions[idx].copy(lastEventId = eventId)

        // Handling runs after the id is stored, so a message whose handling throws is not
        // delivered again on the next start.
        handleBridgeMessage(session, message)
    }

    /**
     * A colon marks raw workchain:hash form; anything else is parsed as a user-friendly address.
     */
    private fun parseAnyAddress(address: String): Pair<Byte, ByteArray> {
        return if (address.contains(":")) {
            TonTransactions.parseRawAddress(address)
        } else {
            TonTransactions.parseFriendlyAddress(address)
        }
    }

    /**
     * getInstance returns a new digest on each call, so no digest state is shared between calls.
     */
    private fun sha256(data: ByteArray) = MessageDigest.getInstance("SHA-256").digest(data)

    /**
     * Expects an even-length hex string. Each pair of characters becomes one byte; for example,
     * "0aff" gives 0x0A, 0xFF.
     */
    private fun hexToBytes(hex: String): ByteArray {
        val len = hex.length
        val data = ByteArray(len / 2)
        for (i in 0 until len step 2) {
            data[i / 2] = ((Character.digit(hex[i], 16) shl 4) + Character.digit(hex[i + 1], 16)).toByte()
        }
        return data
    }

    private fun toHex(bytes: ByteArray): String = o0.g0(bytes)

    /** Fetch dApp manifest from URL. */
    suspend fun fetchManifest(url: String): DAppManifest? = withContext(Dispatchers.IO) {
        // Any failure, including a non-JSON body or a non-object root, gives null.
        try {
            // execute blocks the calling thread, which is why the function runs on Dispatchers.IO.
            // A non-2xx status closes the response and returns null.
            val request = okhttp3.Request.Builder().url(url).build()
            val response = httpClient.newCall(request).execute()
            if (!response.isSuccessful) {
                response.close()
                return@withContext null
            }
            // string() reads the whole body and closes it.
            val body = response.body?.string() ?: return@withContext null
            val json = JsonParser.parseString(body).asJsonObject
            // Missing name becomes "Unknown", missing iconUrl becomes empty; the policy links
            // stay null.
            DAppManifest(
                url = json.get("url")?.asString ?: url,
                name = json.get("name")?.asString ?: "Unknown",
                iconUrl = json.get("iconUrl")?.asString ?: "",
                termsOfUseUrl = json.get("termsOfUseUrl")?.asString,
                privacyPolicyUrl = json.get("privacyPolicyUrl")?.asString,
            )
        } catch (e: Exception) {
            AppLogger.log(TAG, "fetchManifest error: ${e.message}")
            null
        }
    }

    /**
     * Carries the rpc id needed to answer the dApp and the session id used to find the keys. The
     * name and icon are copied from the session for display.
     */
    data class PendingTransaction(
        val sessionId: String,
        val rpcId: String,
        val request: SendTransactionRequest,
        val dAppName: String,
        val dAppIconUrl: String
    )

    /**
     * messageBuffer is the unhashed proof message. The other fields are repeated in the connect
     * event and must equal the values written into that buffer.
     */
    data class TonProofData(
        val messageBuffer: ByteArray,
        val timestamp: Long,
        val domain: String,
        val payload: String
    )

    companion object {
        private const val TAG = "TonConnect"

        /**
         * The network id placed in every ton_addr item and used to reject transaction requests for
         * any other network.
         */
        private const val TON_MAINNET = "-239"

        /** The session filter of disconnect. */
        fun matchesSessionId(sessionId: String, session: TonConnectSessionData) = session.id == sessionId
    }
}
