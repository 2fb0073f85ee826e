/*
 * Approves a TonConnect transaction for a vanity wallet. It derives a key from password at a fixed
 * path, expands it with the wallet's stored tweak, fetches the seqno and passes scalar, prefix and
 * a public-key string to the TonConnect manager. Secret bytes are zeroized after use, and
 * onComplete ends false whatever the outcome.
 */
package app.wallet.ui4

import androidx.compose.runtime.MutableState
import app.briveno.wallet.core.models.WalletEntity
import app.briveno.wallet.core.security.SecureItemStore
import app.briveno.wallet.core.security.SecureMemory
import app.briveno.wallet.core.services.TONAPIClient
import app.briveno.wallet.core.tonconnect.TonConnectSessionData
import com.google.crypto.tink.shaded.protobuf.o0
import app.wallet.hd.Bip39
import app.wallet.hd.Ed25519Signer2
import app.wallet.hd.HdDerivation
import logging.AppLogger
import app.ui.actions.AppViewModel

/**
 * Class for vanity wallet TonConnect transaction approval.
 */
class VanityTxApproval(
    val walletEntity: WalletEntity,
    val password: String,
    val sessionData: TonConnectSessionData,
    val connectHolder: AppViewModel,
    val onComplete: MutableState<Boolean>
) {
    suspend fun run() {
        try {
            val tweak = SecureItemStore.getVanityTweak(walletEntity.id)
            val seed = Bip39.mnemonicToSeed(password, "")
            val derived = HdDerivation.derive("m/44'/607'/0'", seed)
            // The seed is wiped right after derivation because nothing below reads it again.
            SecureMemory.zeroize(seed)

            val expanded = Ed25519Signer2.expandKey(tweak, derived.privateKey)
            val (scalar, prefix, publicKey) = expanded
            // The derived key and chain code are wiped once expandKey has produced scalar and
            // prefix.
            SecureMemory.zeroize(derived.privateKey)
            SecureMemory.zeroize(derived.chainCode)

            // The stored "ton" public key is used first. Only when it is missing is o0.g0 applied
            // to the expanded public key.
            val expStr = walletEntity.publicKeys["ton"] ?: o0.g0(publicKey)
            try {
                // If the seqno lookup fails, the error is passed on and approval does not go ahead.
                val seqno = TONAPIClient().getSeqno(sessionData.tonAddress)

                connectHolder.tonConnectManager.approveTransaction(scalar, seqno, prefix, expStr)
            } finally {
                // The finally block wipes scalar and prefix even when the seqno lookup or the
                // approval throws.
                SecureMemory.zeroize(scalar)
                SecureMemory.zeroize(prefix)
            }
        } catch (e: Exception) {
            // The exception is logged and swallowed, so the reset below still runs after a
            // failure.
            AppLogger.log("TonConnect", "vanity tx approve error: ${e.message}")
        }
        onComplete.value = false
    }
}
