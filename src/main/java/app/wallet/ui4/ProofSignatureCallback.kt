/*
 * Receives a request id and a signature, and launches ApproveKeystoneTransaction on scope with the
 * signature, view model and shared state holders.
 */
package app.wallet.ui4

import kotlinx.coroutines.launch
import app.ui.actions.AppViewModel
import java.util.UUID

/** Receives the Keystone signature and launches the approval job. */
class ProofSignatureCallback(
    val scope: N4.e_2,
    val isSending: w0.U_2<Boolean>,
    val viewModel: AppViewModel,
    val qrData: w0.U_2<Any?>,
    val proofData: w0.U_2<Any?>,
    val showConfirmation: w0.U_2<Any?>,
) : (UUID, ByteArray) -> Unit {

    override fun invoke(requestId: UUID, signature: ByteArray) {
        // Set synchronously, so isSending is already true when invoke returns, before the launched
        // job runs.
        isSending.value = true
        scope.launch {
            ApproveKeystoneTransaction(viewModel, signature, qrData, isSending, proofData, showConfirmation)
        }
        return Unit
    }
}
