/*
 * Approves a pending TON Connect request with keys derived from the password string, which serves
 * as the BIP-39 mnemonic with an empty passphrase. The derived key is expanded with the wallet's
 * stored vanity tweak. Each buffer is zeroized once the next step has consumed it. qrDataState and
 * manifestState must be set before run is called.
 */
package app.wallet.ui4

import androidx.compose.runtime.MutableState
import app.briveno.wallet.core.security.SecureItemStore
import app.briveno.wallet.core.security.SecureMemory
import app.briveno.wallet.core.tonconnect.DAppManifest
import app.briveno.wallet.core.tonconnect.TonConnectQrData
import app.ui.actions.AppViewModel
import app.wallet.hd.Bip39
import app.wallet.hd.Ed25519Signer2
import app.wallet.hd.HdDerivation

class ApproveConnectionCoroutine(
    private val viewModel: AppViewModel,
    private val wallet: app.briveno.wallet.core.models.WalletEntity,
    private val password: String,
    private val clientId: String,
    private val qrDataState: MutableState<TonConnectQrData?>,
    private val manifestState: MutableState<DAppManifest?>,
    private val connecting: MutableState<Boolean>,
    private val approved: MutableState<Boolean>
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = run()

    suspend fun run() {
        try {
            val seed = Bip39.mnemonicToSeed(password, "")
            val derived = HdDerivation.derive("m/44'/607'/0'", seed)
            val bip44PrivateKey = derived.privateKey
            SecureMemory.zeroize(seed)
            val vanityTweak = SecureItemStore.getVanityTweak(wallet.id)
            // Of the returned triple, first goes to approveConnection as privateKey and second as
            // chainCode. Third is used only by the public-key fallback below.
            val signingPrivate = Ed25519Signer2.expandKey(vanityTweak, bip44PrivateKey)
            val scalarA = signingPrivate.first
            val prefixB = signingPrivate.second
            val pubBytes = signingPrivate.third
            SecureMemory.zeroize(bip44PrivateKey)
            SecureMemory.zeroize(derived.chainCode)

            // A public key stored under "ton" wins, and pubBytes is used only when none is stored.
            val pubKeyHex = wallet.publicKeys["ton"] ?: com.google.crypto.tink.shaded.protobuf.o0.g0(pubBytes)
            val success = viewModel.tonConnectManager.approveConnection(
                qrData = qrDataState.value!!,
                manifest = manifestState.value!!,
                walletId = wallet.id,
                publicKeyHex = pubKeyHex,
                tonAddress = clientId,
                privateKey = scalarA,
                chainCode = prefixB
            )
            SecureMemory.zeroize(scalarA)
            SecureMemory.zeroize(prefixB)
            connecting.value = false
            // On success the pending request and its manifest are cleared.
            if (success) {
                approved.value = false
                qrDataState.value = null
                manifestState.value = null
            }
        } catch (e: Exception) {
            // Any exception ends here and only resets connecting. That includes the
            // NullPointerException thrown by the !! reads when the QR or manifest state is null.
            connecting.value = false
        }
    }
}
