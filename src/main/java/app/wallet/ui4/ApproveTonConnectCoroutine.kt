/*
 * Derives a TON key pair from the entered text off the main thread, asks the view model's TON
 * Connect manager to approve the pending request, wipes the key material and then updates the
 * Compose state the caller observes. The public key comes from the wallet's stored "ton" entry, or
 * is derived from the 32-byte private key when that entry is missing. Any exception, including a
 * wrong key length or a null QR or manifest state hitting the `!!` below, only clears the loading
 * flag.
 */
package app.wallet.ui4

import androidx.compose.runtime.MutableState
import app.briveno.wallet.core.models.WalletEntity
import app.briveno.wallet.core.security.SecureMemory
import app.briveno.wallet.core.tonconnect.DAppManifest
import app.briveno.wallet.core.tonconnect.TonConnectQrData
import app.ui.actions.AppViewModel
import com.google.crypto.tink.shaded.protobuf.o0
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.bouncycastle.crypto.params.Ed25519PrivateKeyParameters

/** Approves the pending TON Connect request with keys derived from the entered secret, then wipes the key bytes. */
suspend fun approveTonConnectCoroutine(
    wallet: WalletEntity,
    viewModel: AppViewModel,
    manifestUrl: String,
    url: String,
    qrData: MutableState<TonConnectQrData?>,
    manifest: MutableState<DAppManifest?>,
    loading: MutableState<Boolean>,
    connected: MutableState<Boolean>
) {
    try {
        // Derivation runs on Dispatchers.Default so the calling dispatcher is not held up while
        // keys are computed.
        val derived = withContext(Dispatchers.Default) {
            WalletUtils.deriveTonWalletFromUrl(url)
        }
        val tonPrivateKey = derived.privateKey

        // A stored "ton" public key takes priority; otherwise Ed25519 derives one, which needs
        // exactly 32 seed bytes, so a 64-byte key ends in the throw below.
        val publicKey = wallet.publicKeys["ton"]
            ?: if (tonPrivateKey.size == 32) {
                tonPrivateKey.copyOf()
                val privateKey = Ed25519PrivateKeyParameters(tonPrivateKey, 0)
                val ed25519PublicKeyParameters = privateKey.generatePublicKey()
                val encodedPublicKey = ed25519PublicKeyParameters.encoded
                o0.g0(encodedPublicKey)
            } else {
                throw IllegalArgumentException(
                    "Invalid private key length: expected 32 bytes, got ${tonPrivateKey.size}"
                )
            }

        val approved = viewModel.tonConnectManager.approveConnection(
            qrData.value!!,
            manifest.value!!,
            wallet.id,
            manifestUrl,
            publicKey,
            tonPrivateKey
        )

        // Wiped only after approveConnection returns, because the manager is handed this same
        // array.
        SecureMemory.zeroize(tonPrivateKey)
        SecureMemory.zeroize(derived.chainCode)

        // Loading ends whether or not the request was approved; on approval the pending QR data
        // and manifest are also cleared.
        loading.value = false
        if (approved) {
            connected.value = false
            qrData.value = null
            manifest.value = null
        }
    } catch (_: Exception) {
        loading.value = false
    }
}
