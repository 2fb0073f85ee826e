/*
 * Starts a TON Connect approval, choosing the path by wallet type. A non-Keystone wallet is sent
 * to secure authentication with a PinPadListener, and the job returns immediately. That listener
 * receives the shared state holders and a branch number for the key source. A Keystone wallet
 * needs a TON public key; the job then either stores a proof for later signing and shows the
 * success animation, or approves directly and clears the request on success.
 */
package app.wallet.ui4

import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.briveno.wallet.core.models.WalletEntity
import app.briveno.wallet.core.security.SecureItemStore
import app.briveno.wallet.core.tonconnect.DAppManifest
import app.briveno.wallet.core.tonconnect.TonConnectManager
import app.briveno.wallet.core.tonconnect.TonConnectQrData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import app.ui.actions.AppViewModel

/** Approves a TON Connect request: asks for authentication, or for Keystone wallets prepares the proof request or approves directly. */
suspend fun TonConnectApprovalJob(
    context: Context,
    wallet: WalletEntity,
    viewModel: AppViewModel,
    requestedProtocol: String,
    isRussian: Boolean,
    isApproving: w0.U_2<Boolean>,
    qrData: w0.U_2<TonConnectQrData?>,
    dAppManifest: w0.U_2<DAppManifest?>,
    pendingProof: w0.U_2<TonConnectManager.TonProofData?>,
    isConnecting: w0.U_2<Boolean>,
    showSuccessAnimation: w0.U_2<Boolean>,
    scope: CoroutineScope,
) {
    // Authentication needs a FragmentActivity; any other context ends the job with isApproving
    // reset.
    val fragmentActivity = context as? FragmentActivity
    if (fragmentActivity == null) {
        isApproving.value = false
        return
    }

    // The escaped string is used when isRussian is true; otherwise the English text becomes the
    // prompt subtitle.
    val action = if (isRussian) {
        "\u041f\u043e\u0434\u0442\u0432\u0435\u0440\u0434\u0438\u0442\u0435 \u0434\u043b\u044f \u043f\u043e\u0434\u043a\u043b\u044e\u0447\u0435\u043d\u0438\u044f"
    } else {
        "Confirm to connect"
    }

    if (!wallet.isKeystone) {
        // Branch 0: the wallet's own seed is authenticated under its own id.
        if (wallet.hasMnemonic) {
            SecureItemStore.authenticateSeed(
                activity = fragmentActivity,
                walletID = wallet.id,
                title = "TON Connect",
                subtitle = action,
                listener = PinPadListener(
                    scope = scope,
                    isApproving = isApproving,
                    wallet = wallet,
                    viewModel = viewModel,
                    requestedProtocol = requestedProtocol,
                    qrData = qrData,
                    dAppManifest = dAppManifest,
                    isConnecting = isConnecting,
                    branch = 0,
                ),
            )
            // isApproving is left unchanged here, so the listener is left to settle it after
            // authentication.
            return
        }
        // Branch 1: a wallet without its own mnemonic but with a parent authenticates the parent's
        // seed, though the listener still gets the child wallet.
        val parentID = wallet.parentWalletID
        if (parentID != null) {
            SecureItemStore.authenticateSeed(
                activity = fragmentActivity,
                walletID = parentID,
                title = "TON Connect",
                subtitle = action,
                listener = PinPadListener(
                    scope = scope,
                    isApproving = isApproving,
                    wallet = wallet,
                    viewModel = viewModel,
                    requestedProtocol = requestedProtocol,
                    qrData = qrData,
                    dAppManifest = dAppManifest,
                    isConnecting = isConnecting,
                    branch = 1,
                ),
            )
            return
        }
        // Branch 2: with neither a mnemonic nor a parent, the wallet's private key is
        // authenticated instead.
        SecureItemStore.authenticatePrivateKey(
            activity = fragmentActivity,
            walletID = wallet.id,
            title = "TON Connect",
            subtitle = action,
            listener = PinPadListener(
                scope = scope,
                isApproving = isApproving,
                wallet = wallet,
                viewModel = viewModel,
                requestedProtocol = requestedProtocol,
                qrData = qrData,
                dAppManifest = dAppManifest,
                isConnecting = isConnecting,
                branch = 2,
            ),
        )
        return
    }

    // A Keystone wallet without a "ton" public key cannot continue, so approval is abandoned.
    val publicKey = wallet.publicKeys["ton"] ?: run {
        isApproving.value = false
        return
    }

    // Both !! reads require qrData and dAppManifest to be set; this path has no catch, so a null
    // value throws out of the job.
    val wrappedProof = viewModel.tonConnectManager
        .buildTonProofForKeystone(qrData.value!!, dAppManifest.value!!, requestedProtocol)

    // A non-null proof means the Keystone device must still sign it. The proof is kept in
    // pendingProof for that later step, and the request is not cleared.
    if (wrappedProof != null) {
        pendingProof.value = wrappedProof
        isApproving.value = false
        isConnecting.value = false
        // Waits 350 ms after the flags drop before the success animation is shown.
        delay(350)
        showSuccessAnimation.value = true
        return
    }

    // Without a proof, the connection is approved directly with the public key, and null is passed
    // for the last two arguments.
    val result = viewModel.tonConnectManager.approveKeystoneConnection(
        qrData.value!!,
        dAppManifest.value!!,
        wallet.id,
        requestedProtocol,
        publicKey,
        null,
        null,
    )

    // isApproving is cleared for both results, but isConnecting and the request are cleared only
    // on success.
    isApproving.value = false
    if (result) {
        isConnecting.value = false
        qrData.value = null
        dAppManifest.value = null
    }
}
