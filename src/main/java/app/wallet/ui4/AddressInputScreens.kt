package app.wallet.ui4

import app.briveno.wallet.core.security.SecureMemory
import app.briveno.wallet.core.services.BalanceService
import app.briveno.wallet.core.services.SolanaClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// The transfer flow: derives the key, fetches the blockhash and balance, signs, sends,
// records the pending send and then confirms the payment in the background.
sealed class AddressInputScreens {

    companion object {

        @JvmStatic
        suspend fun transfer(
            mnemonic: String,
            fromAddress: String,
            recipient: String,
            amount: Double,
            service: BalanceService,
            sendAll: Boolean
        ) {
            val client = SolanaClient()
            val keypair = withContext(Dispatchers.Default) {
                SolanaAccountDerivation.fromMnemonic(mnemonic)
            }
            try {
                val blockhash = withContext(Dispatchers.IO) {
                    client.getLatestBlockhash()
                }
                // Otherwise the amount is converted to lamports and truncated, so 0.5 becomes
                // 500_000_000.
                val lamports = if (sendAll) {
                    val balance = withContext(Dispatchers.IO) { client.getBalance(fromAddress) }
                    // With sendAll, the amount argument is ignored and a fixed 5000 is held back
                    // for the fee. For example, a balance of 1_000_000 sends 995_000.
                    val fee = 5000L
                    val max = balance - fee
                    if (max <= 0) throw Exception("Insufficient balance for fee")
                    max
                } else {
                    (amount * 1_000_000_000).toLong()
                }

                val txBase64 = withContext(Dispatchers.Default) {
                    SolanaTransferSigner.sign(fromAddress, recipient, lamports, blockhash, keypair)
                }

                val signature = withContext(Dispatchers.IO) {
                    client.sendTransaction(txBase64)
                }

                withContext(Dispatchers.Main) {
                    service.addPendingSend(recipient, lamports)
                }

                // Confirmation runs in its own scope, so transfer returns without waiting for it.
                CoroutineScope(Dispatchers.IO).launch {
                    SignatureConfirmer.awaitConfirmation(service, signature, fromAddress, amount, recipient)
                }
            } finally {
                // Runs even when signing or sending throws, so the private key and chain code are
                // wiped on every path after derivation.
                SecureMemory.zeroize(keypair.privateKey)
                SecureMemory.zeroize(keypair.chainCode)
            }
        }
    }
}
