/*
 * Finishes a Keystone TON Connect approval by passing the stored QR data, dApp manifest, scanned
 * signature and proof data to the connection manager. It then updates the shared state holders
 * that drive the connect screen. These holders are written here, and some are also written by
 * TonConnectApprovalJob.
 */
package app.wallet.ui4

import app.briveno.wallet.core.models.WalletEntity
import app.briveno.wallet.core.tonconnect.DAppManifest
import app.briveno.wallet.core.tonconnect.TonConnectManager
import app.briveno.wallet.core.tonconnect.TonConnectQrData
import app.ui.actions.AppViewModel

/** Approves the Keystone connection with the scanned signature and resets the request state. */
suspend fun ApproveKeystoneConnectionJob(
    viewModel: AppViewModel,
    wallet: WalletEntity,
    requestedProtocol: String,
    requestedDomain: String,
    signature: ByteArray,
    proofData: TonConnectManager.TonProofData,
    qrData: w0.U_2<TonConnectQrData?>,
    dAppManifest: w0.U_2<DAppManifest?>,
    isConnecting: w0.U_2<Boolean>,
    showSuccessAnimation: w0.U_2<Boolean>,
    proofError: w0.U_2<Any?>,
) {
    try {
        // qrData and dAppManifest must already hold values, because a null value throws at the !!
        // and lands in the catch.
        val result = viewModel.tonConnectManager.approveKeystoneConnection(
            qrData.value!!,
            dAppManifest.value!!,
            wallet.id,
            requestedProtocol,
            requestedDomain,
            signature,
            proofData,
        )
        // These three holders are reset whether the manager returns true or false.
        isConnecting.value = false
        showSuccessAnimation.value = false
        proofError.value = null
        // The request is cleared only on success, so a false result leaves the QR data and
        // manifest in place for another try.
        if (result) {
            qrData.value = null
            dAppManifest.value = null
        }
    } catch (e: Exception) {
        // Only isConnecting is reset on an exception; showSuccessAnimation, proofError and the
        // request keep their values.
        isConnecting.value = false
    }
}
