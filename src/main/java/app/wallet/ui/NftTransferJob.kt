/*
 * Sends an NFT from the wallet's TON address to the address the user typed. execute derives keys
 * from the mnemonic, loads the seqno, builds and sends the transfer message, and records a pending
 * send on the balance service. It then runs the sent-status job on the main thread and, three
 * seconds later, refreshes the NFT list. Any exception is passed to NftErrorJob on the main
 * thread, and the key material is zeroized in a finally block whether or not the send succeeds.
 */
package app.wallet.ui

import android.view.View
import androidx.compose.runtime.MutableState
import app.briveno.wallet.core.models.Blockchain
import app.briveno.wallet.core.models.NFTItem
import app.briveno.wallet.core.models.WalletEntity
import app.briveno.wallet.core.security.SecureMemory
import app.briveno.wallet.core.services.TONAPIClient
import app.ui.actions.AppViewModel
import app.wallet.hd.Bip39
import app.wallet.hd.HdDerivation
import app.wallet.hd.KeyPair
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import ton.wallet.TonTransactions

internal class NftTransferJob(
    private val mnemonic: String,
    private val wallet: WalletEntity,
    private val nft: NFTItem,
    private val viewModel: AppViewModel,
    private val recipientInput: MutableState<String>,
    private val view: View,
    private val onSent: () -> Unit,
    private val onFailed: () -> Unit,
    private val statusFlow: MutableState<Boolean>,
    private val errorFlow: MutableState<String?>,
) {
    suspend fun execute(scope: CoroutineScope) {
        try {
            val client = TONAPIClient()
            // The seed uses an empty passphrase and the fixed path below. It is zeroized as soon
            // as the derived key exists, before any network call.
            val seed = Bip39.mnemonicToSeed(mnemonic, "")
            val derived = HdDerivation.derive("m/44'/607'/0'", seed)
            val keys = KeyPair(derived.privateKey)
            SecureMemory.zeroize(seed)
            try {
                val tonAddr = wallet.address(Blockchain.TON)
                if (tonAddr.isEmpty()) throw Exception("No TON address")
                val (walletWc, walletHash) = TonTransactions.parseFriendlyAddress(tonAddr)
                val (nftWc, nftHash) = TonTransactions.parseRawAddress(nft.address)
                // recipientInput is trimmed on every read, so surrounding spaces never reach
                // address parsing or the pending-send record.
                val (toWc, toHash) = TonTransactions.parseFriendlyAddress(recipientInput.value.trim())
                val seqno = withContext(Dispatchers.IO) { SeqnoLoader2(client, tonAddr).run() }
                // The wallet's own workchain and hash are passed twice, as the third and fifth
                // pairs. Workchains are narrowed to Byte and the seqno to Int.
                val boc = TonTransactions.createNftTransferMessage(
                    nftHash, nftWc.toByte(),
                    toHash, toWc.toByte(),
                    walletHash, walletWc.toByte(),
                    seqno.toInt(), derived.privateKey,
                    walletHash, walletWc.toByte(),
                )
                withContext(Dispatchers.IO) { ApiSendJob(client, boc).run() }
                viewModel.balanceService.applyPendingSend(
                    "ton", 50_000_000L, toAddress = recipientInput.value.trim(), memo = "NFT Transfer: ${nft.displayName}", nftAddress = nft.address, nftName = nft.displayName, collectionName = nft.collectionName, imageURL = nft.imageURL,
                )
                withContext(Dispatchers.Main) { NftSendStatusJob(view, onSent, onFailed, statusFlow).run() }
                // Waits three seconds after the status update, then reloads the NFT list for the
                // TON address.
                delay(3000)
                withContext(Dispatchers.IO) { NftListRefreshJob(viewModel, wallet, tonAddr).run() }
            } finally {
                SecureMemory.zeroize(keys.privateKey); SecureMemory.zeroize(derived.privateKey); SecureMemory.zeroize(derived.chainCode)
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) { NftErrorJob(view, e, errorFlow, statusFlow).run() }
        }
    }
}
