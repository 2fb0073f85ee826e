package app.wallet.ui4

import app.briveno.wallet.core.models.WalletEntity
import app.briveno.wallet.core.tonconnect.DAppManifest
import app.briveno.wallet.core.tonconnect.TonConnectQrData
import app.ui.actions.AppViewModel
import kotlinx.coroutines.CoroutineScope

/** The approval prompts' [PinPadListener] (kinds 0 to 2), under the names TonConnectApprovalJob gives its states. */
fun PinPadListener(
    scope: CoroutineScope,
    isApproving: w0.U_2<Boolean>,
    wallet: WalletEntity,
    viewModel: AppViewModel,
    requestedProtocol: String,
    qrData: w0.U_2<TonConnectQrData?>,
    dAppManifest: w0.U_2<DAppManifest?>,
    isConnecting: w0.U_2<Boolean>,
    branch: Int,
) = PinPadListener(
    scope = scope, pinInput = isApproving, wallet = wallet, viewModel = viewModel, manifestUrl = requestedProtocol,
    errorFlag = qrData, confirmPhase = dAppManifest, firstPin = isConnecting, kind = branch,
)
