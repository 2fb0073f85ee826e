/*
 * Bundles everything the TON Connect approval needs: the wallet, view model, requested protocol,
 * language flag and the shared states for approving, QR data, dApp manifest, pending proof,
 * connecting and success. It does this so LoadWalletAction can launch it as a suspend block over a
 * CoroutineScope, and invoking it hands those values on to TonConnectApprovalJob.
 */
package app.wallet.ui4

import android.content.Context
import app.briveno.wallet.core.models.WalletEntity
import app.briveno.wallet.core.tonconnect.DAppManifest
import app.briveno.wallet.core.tonconnect.TonConnectManager
import app.briveno.wallet.core.tonconnect.TonConnectQrData
import app.ui.actions.AppViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * [TonConnectApprovalJob] as LoadWalletAction launches it: a suspend block made with the job's
 * arguments (the last, the compiled form's continuation, is not used).
 */
class TonConnectApprovalJob(
    private val context: Context,
    private val wallet: WalletEntity,
    private val viewModel: AppViewModel,
    private val requestedProtocol: String,
    private val isRussian: Boolean,
    private val isApproving: w0.U_2<Boolean>,
    private val qrData: w0.U_2<TonConnectQrData?>,
    private val dAppManifest: w0.U_2<DAppManifest?>,
    private val pendingProof: w0.U_2<TonConnectManager.TonProofData?>,
    private val isConnecting: w0.U_2<Boolean>,
    private val showSuccessAnimation: w0.U_2<Boolean>,
    private val scope: CoroutineScope,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The CoroutineScope passed in as p1 is not forwarded; the scope stored at construction goes
     * on instead.
     */
    override suspend fun invoke(p1: CoroutineScope) = TonConnectApprovalJob(
        context, wallet, viewModel, requestedProtocol, isRussian, isApproving, qrData, dAppManifest, pendingProof,
        isConnecting, showSuccessAnimation, scope,
    )
}
