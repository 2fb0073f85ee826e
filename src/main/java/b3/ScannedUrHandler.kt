/*
 * Acts as one function whose job depends on kind: 0 fills a LazyListScope with one
 * SessionItemContent per TonConnect session, and any other value parses a scanned UR string as a
 * TON signature and routes it. The primary, secondary and tertiary values are cast differently in
 * each branch, so callers must pair kind with matching types. Casts to generic types are unchecked
 * at runtime, so a wrong element type fails only when it is used.
 */
package b3

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.briveno.wallet.core.tonconnect.TonConnectManager
import app.briveno.wallet.core.tonconnect.TonConnectSessionData
import kotlinx.coroutines.CoroutineScope
import logging.AppLogger
import input.WalletUiUtils
import java.util.UUID

class ScannedUrHandler(
    private val kind: Int,
    private val primary: Any,
    private val secondary: Any,
    private val tertiary: Any,
    private val russian: Boolean
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            // Lazy list of the connected TonConnect sessions
            val scope = p1 as LazyListScope
            val sessions = primary as List<TonConnectSessionData>
            val coroutineScope = secondary as CoroutineScope
            val manager = tertiary as TonConnectManager

            // Keying by session id keeps each row, and its remembered disconnect action, with its
            // session when the list reorders; Compose lazy lists reject duplicate keys.
            scope.items(
                count = sessions.size,
                key = { sessions[it].id }
            ) { index ->
                SessionItemContent(
                    sessions = sessions,
                    russian = russian,
                    index = index,
                    scope = coroutineScope,
                    manager = manager
                )
            }
        }

        else -> {
            // Handles a scanned signature UR
            val reqId = primary as UUID
            val callback = secondary as (UUID, ByteArray) -> Unit
            val errorState = tertiary as MutableState<String?>
            val urString = p1 as String
            // Parse failures and any exception thrown by the callback both end here and become the
            // error message instead of propagating.
            try {
                AppLogger.log("KsTonConnect", "Scanned UR: ${urString.take(60)}...")
                val signature = WalletUiUtils.parseTonSignature(urString)
                AppLogger.log(
                    "KsTonConnect",
                    "Parsed sig: reqId=${signature.requestId}, sigLen=${signature.signature.size}"
                )
                AppLogger.log("KsTonConnect", "Expected reqId=$reqId")
                // A signature for a different request is never passed on; the user sees the
                // mismatch text and must scan again.
                if (signature.requestId != reqId) {
                    AppLogger.log("KsTonConnect", "REQUEST ID MISMATCH!")
                    errorState.value = if (russian) "ID запроса не совпадает. Подпишите текущий запрос." else "Request ID mismatch. Please sign the current request."
                } else {
                    // Clears any earlier error before the signature is delivered.
                    errorState.value = null
                    AppLogger.log("KsTonConnect", "Calling onSignature callback")
                    callback.invoke(signature.requestId, signature.signature)
                }
            } catch (e: Exception) {
                AppLogger.log("KsTonConnect", "Parse error: ${e.message}")
                errorState.value = e.message ?: "Signature error"
            }
        }
    }
}
