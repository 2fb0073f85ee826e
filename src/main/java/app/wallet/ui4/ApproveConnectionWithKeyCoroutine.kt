/*
 * Approves a pending TON Connect request with a raw private key that the caller supplies instead
 * of deriving one. It then updates the connect screen's Compose state, resetting connecting on
 * both success and failure.
 */
package app.wallet.ui4

import androidx.compose.runtime.MutableState
import app.briveno.wallet.core.security.SecureMemory
import app.briveno.wallet.core.tonconnect.DAppManifest
import app.briveno.wallet.core.tonconnect.TonConnectQrData
import app.ui.actions.AppViewModel

class ApproveConnectionWithKeyCoroutine(
    private val wallet: app.briveno.wallet.core.models.WalletEntity,
    private val privateKey: ByteArray,
    private val viewModel: AppViewModel,
    private val clientId: String,
    private val qrDataState: MutableState<TonConnectQrData?>,
    private val manifestState: MutableState<DAppManifest?>,
    private val connecting: MutableState<Boolean>,
    private val approved: MutableState<Boolean>
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = run()

    suspend fun run() {
        try {
            // When no "ton" public key is stored, the key is computed from an Ed25519 private key
            // built from a copy of privateKey at offset 0. A key whose length is not 32 fails
            // require with IllegalArgumentException, and the catch below absorbs it.
            val walletPublicKey = wallet.publicKeys["ton"] ?: run {
                require(privateKey.size == 32) { "Invalid private key length: expected 32 bytes, got ${privateKey.size}" }
                val scalar = privateKey.copyOf()
                val privParam = org.bouncycastle.crypto.params.Ed25519PrivateKeyParameters(scalar, 0)
                com.google.crypto.tink.shaded.protobuf.o0.g0(privParam.generatePublicKey().encoded)
            }
            val success = viewModel.tonConnectManager.approveConnection(
                qrData = qrDataState.value!!,
                manifest = manifestState.value!!,
                walletId = wallet.id,
                publicKeyHex = walletPublicKey,
                tonAddress = clientId,
                privateKey = privateKey
            )
            // The array handed to zeroize is the caller's own reference, not a copy.
            SecureMemory.zeroize(privateKey)
            connecting.value = false
            if (success) {
                approved.value = false
                qrDataState.value = null
                manifestState.value = null
            }
        } catch (e: Exception) {
            // Failures only reset connecting, including the !! reads on empty QR or manifest
            // state.
            connecting.value = false
        }
    }
}
