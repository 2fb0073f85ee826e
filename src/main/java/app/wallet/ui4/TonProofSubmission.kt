/*
 * Holds what is needed to finish a Keystone wallet's ton_proof connection once the device's
 * signature has been scanned: the wallet, its TON address and public key, the signature bytes, the
 * proof data, and the states the outcome updates. Invoking it forwards all of them to
 * ApproveKeystoneConnectionJob.
 */
package app.wallet.ui4

import androidx.compose.runtime.MutableState
import app.briveno.wallet.core.models.WalletEntity
import app.briveno.wallet.core.tonconnect.DAppManifest
import app.briveno.wallet.core.tonconnect.TonConnectManager
import app.briveno.wallet.core.tonconnect.TonConnectQrData
import app.ui.actions.AppViewModel

/** The Keystone ton_proof approval as SendFormCallbacks builds it: ApproveKeystoneConnectionJob. */
@Suppress("UNCHECKED_CAST")
class TonProofSubmission(
    private val viewModel: AppViewModel,
    private val wallet: WalletEntity,
    private val tonAddress: String,
    private val publicKey: String,
    private val signature: ByteArray,
    private val proofData: TonConnectManager.TonProofData,
    private val qrData: MutableState<*>,
    private val manifest: MutableState<*>,
    private val connecting: MutableState<*>,
    private val success: MutableState<*>,
    private val proofError: MutableState<*>,
) {
    /**
     * The states are stored untyped and cast back here without checks, so callers must pass states
     * that hold exactly these types.
     */
    suspend operator fun invoke() = ApproveKeystoneConnectionJob(
        viewModel, wallet, tonAddress, publicKey, signature, proofData, qrData as MutableState<TonConnectQrData?>,
        manifest as MutableState<DAppManifest?>, connecting as MutableState<Boolean>, success as MutableState<Boolean>,
        proofError as MutableState<Any?>
    )
}
