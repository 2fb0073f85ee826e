/*
 * Approves a pending TonConnect transaction. It derives the TON wallet from address, fetches the
 * seqno for the session's TON address, and hands the private key and seqno to the view model's
 * tonConnectManager. Both derived key buffers are zeroized afterwards. Failures are logged rather
 * than thrown, and txLoading returns to false after either outcome.
 */
package app.wallet.ui4

import androidx.compose.runtime.MutableState
import app.briveno.wallet.core.security.SecureMemory
import app.briveno.wallet.core.services.TONAPIClient
import app.briveno.wallet.core.tonconnect.TonConnectSessionData
import logging.AppLogger
import app.ui.actions.AppViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ApproveTonTransactionJob(
    val session: TonConnectSessionData,
    val viewModel: AppViewModel,
    val address: String,
    val txLoading: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    /** As the sign-in prompt's result handler launches it. */
    constructor(session: TonConnectSessionData, viewModel: AppViewModel, address: String, txLoading: MutableState<Boolean>, completion: Any?) :
        this(session, viewModel, address, txLoading)

    override suspend operator fun invoke(scope: CoroutineScope) {
        try {
            // Derivation runs on Dispatchers.Default. If it throws, there are no key buffers to
            // zero yet, and the outer catch logs the error.
            val derived = withContext(Dispatchers.Default) { WalletUtils.deriveTonWalletFromUrl(address) }
            val privateKey = derived.privateKey
            try {
                // A seqno that can't be fetched fails the approval.
                val seqno = TONAPIClient().getSeqno(session.tonAddress)
                viewModel.tonConnectManager.approveTransaction(privateKey, seqno)
            } finally {
                // Both key buffers are zeroed once approval has finished, whether or not it succeeded.
                SecureMemory.zeroize(privateKey)
                SecureMemory.zeroize(derived.chainCode)
            }
        } catch (e: Exception) {
            // Only the message is logged and nothing is rethrown, so the caller never sees the
            // failure.
            AppLogger.log("TonConnect", "tx approve error: " + e.message)
        }
        // This runs after success and after a caught exception, so the loading flag is cleared in
        // both cases.
        txLoading.value = false
    }
}
