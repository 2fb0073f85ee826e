package app.wallet.ui4

import androidx.compose.runtime.MutableState
import app.briveno.wallet.core.security.SecureMemory
import app.briveno.wallet.core.services.TONAPIClient
import app.briveno.wallet.core.tonconnect.TonConnectSessionData
import logging.AppLogger
import app.ui.actions.AppViewModel

/**
 * Background coroutine approving TonConnect transaction for imported wallet.
 */
class ImportedTxApprovalCoroutine(
    val sessionData: TonConnectSessionData,
    val connectHolder: AppViewModel,
    val seedBytes: ByteArray,
    val onComplete: MutableState<Boolean>
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** As the sign-in prompt's result handler launches it. */
    constructor(sessionData: TonConnectSessionData, connectHolder: AppViewModel, seedBytes: ByteArray, onComplete: MutableState<Boolean>, completion: Any?) :
        this(sessionData, connectHolder, seedBytes, onComplete)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = run()

    /**
     * Errors are logged, not thrown. onComplete is set to false on every path.
     */
    suspend fun run() {
        try {
            try {
                // If the seqno lookup fails, the error is passed on and approval does not go ahead.
                val seqno = TONAPIClient().getSeqno(sessionData.tonAddress)
                connectHolder.tonConnectManager.approveTransaction(seedBytes, seqno)
            } finally {
                SecureMemory.zeroize(seedBytes)
            }
        } catch (e: Exception) {
            AppLogger.log("TonConnect", "imported tx approve error: ${e.message}")
        }
        onComplete.value = false
    }
}
