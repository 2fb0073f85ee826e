package app.briveno.wallet.core.tonconnect

import R4.e_2
import R4.t_2
import R4.u_2
import V4.i
import Z4.l_2
import com.google.gson.JsonParser
import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.concurrent.TimeUnit
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLogger
import z.c_2

/**
 * TonConnect Bridge Client
 *
 * Connects to a bridge server via SSE (Server-Sent Events) to receive
 * messages from dApps and posts messages back to them.
 *
 * Bridge endpoints used:
 *   - SSE endpoint: GET /events?client_id={clientId}&last_event_id={id}
 *   - Message endpoint: POST /message?client_id={fromClientId}&to={toClientId}&ttl=300
 */
class TonConnectBridge(
    private val bridgeUrl: String = DEFAULT_BRIDGE,
) {
    companion object {
        private const val TAG = "TcBridge"
        @JvmStatic var DEFAULT_BRIDGE = "https://bridge.tonapi.io/bridge"
        private const val MESSAGE_TTL = 300
        private const val SSE_TIMEOUT_SECONDS = 300L
    }

    private val client = u_2(t_2().apply {
        a(10L, TimeUnit.SECONDS)
        b(SSE_TIMEOUT_SECONDS, TimeUnit.SECONDS)
        c(10L, TimeUnit.SECONDS)
        f = true
    })

    private var sseJob: Job? = null
    private var sseCall: e_2? = null

    // ── SSE Connection ────────────────────────────────────────────────

    /**
     * Start listening for messages from dApps on the bridge.
     * Reconnects after a short pause while the scope is active.
     *
     * @param lastEventId The last processed event id (0 = start fresh)
     * @param onEvent Called for each message event
     */
    fun startListening(
        clientId: String,
        lastEventId: Long,
        scope: CoroutineScope,
        onEvent: suspend (from: String, message: String, eventId: Long) -> Unit,
    ) {
        // Only one listener runs at a time; a previous job and call are dropped first.
        stopListening()
        sseJob = scope.launch(Dispatchers.IO) {
            var currentLastId = lastEventId
            while (isActive) {
                try {
                    // currentLastId follows each handled event, so a reconnect resumes after the
                    // last one onEvent completed.
                    connectSSE(clientId, currentLastId) { from, message, eventId ->
                        onEvent(from, message, eventId)
                        currentLastId = eventId
                    }
                } catch (e: kotlinx.coroutines.CancellationException) {
                    // Cancellation is rethrown so the loop ends; any other failure is logged, then
                    // retried after the pause.
                    throw e
                } catch (e: Exception) {
                    AppLogger.d(TAG, "SSE connection error: ${e.message}")
                }
                // Pauses 3 seconds before reconnecting, whether the stream ended normally or
                // failed.
                if (isActive) {
                    kotlinx.coroutines.delay(3000)
                }
            }
        }
    }

    @Synchronized
    fun stopListening() {
        sseJob?.cancel()
        sseJob = null
        // readLine blocks without checking coroutine cancellation, so cancelling the job alone
        // does not end a pending read.
        sseCall?.let { (it as i).d() }
        sseCall = null
    }

    private suspend fun connectSSE(
        clientId: String,
        lastEventId: Long,
        onEvent: suspend (from: String, message: String, eventId: Long) -> Unit,
    ) {
        // An id of 0 or less omits last_event_id, so the bridge starts from its current position.
        val lastEventParam = if (lastEventId > 0) "&last_event_id=$lastEventId" else ""
        val url = "$bridgeUrl/events?client_id=$clientId$lastEventParam"

        val request = B.e_2(5).apply {
            D(url)
            u("Accept", "text/event-stream")
        }.j()

        val job = coroutineContext[Job]
        val call = client.a(request)
        // Stored so stopListening can reach the in-flight call; a listener already stopped
        // aborts its own call instead.
        synchronized(this) {
            if (job?.isActive == false) {
                (call as i).d()
            } else {
                sseCall = call
            }
        }

        val response = call.e()
        if (!response.b()) {
            response.close()
            throw Exception("SSE connect failed: ${response.d}")
        }

        val reader = BufferedReader(InputStreamReader(response.g!!.e().K()))
        var eventType = ""
        var data = ""
        var eventId = 0L

        try {
            while (coroutineContext.isActive) {
                // End of stream returns normally; the caller reconnects after its pause.
                val line = reader.readLine() ?: break

                when {
                    line.startsWith("event:") -> {
                        eventType = line.removePrefix("event:").trim()
                    }
                    line.startsWith("id:") -> {
                        // A missing or unparsable id becomes 0. eventId is not reset between
                        // events, so an event with no id line reuses the previous id.
                        eventId = line.removePrefix("id:").trim().toLongOrNull() ?: 0
                    }
                    line.startsWith("data:") -> {
                        // Each data line replaces the previous one rather than being joined.
                        data = line.removePrefix("data:").trim()
                    }
                    // A blank line ends an event; blank lines before any data are ignored.
                    line.isEmpty() && data.isNotEmpty() -> {
                        if (eventType == "message" && data.isNotEmpty()) {
                            var from = ""
                            var message = ""
                            try {
                                val json = JsonParser.parseString(data).asJsonObject
                                from = json.get("from")?.asString ?: ""
                                message = json.get("message")?.asString ?: ""
                            } catch (e: Exception) {
                                // A malformed event is skipped without closing the connection.
                                AppLogger.d(TAG, "Parse SSE event error: ${e.message}")
                            }
                            // Events missing from or message are dropped.
                            if (from.isNotEmpty() && message.isNotEmpty()) {
                                onEvent(from, message, eventId)
                            }
                        }
                        // Reset after every dispatched block, including non-message types.
                        eventType = ""
                        data = ""
                    }
                }
            }
        } finally {
            // Runs on cancellation and errors too.
            reader.close()
            response.close()
        }
    }

    // ── Send Message ──────────────────────────────────────────────────

    /**
     * Send an encrypted message to a dApp via the bridge.
     *
     * @param fromClientId Wallet's client_id
     * @param toClientId dApp's client_id
     * @param encryptedBase64 Encrypted message, base64 encoded
     * @return true if the bridge answered with a successful response
     */
    suspend fun sendMessage(
        fromClientId: String,
        toClientId: String,
        encryptedBase64: String,
    ): Boolean = withContext(Dispatchers.IO) {
        try {
            val url = "$bridgeUrl/message?client_id=$fromClientId&to=$toClientId&ttl=$MESSAGE_TTL"
            val requestBody = c_2.C0(encryptedBase64, l_2.d0("text/plain"))

            val request = B.e_2(5).apply {
                D(url)
                w("POST", requestBody)
            }.j()

            val response = client.a(request).e()
            val success = response.b()
            response.close()
            AppLogger.d(TAG, "sendMessage to=$toClientId success=$success")
            return@withContext success
        } catch (e: Exception) {
            AppLogger.d(TAG, "sendMessage error: ${e.message}")
            return@withContext false
        }
    }
}
