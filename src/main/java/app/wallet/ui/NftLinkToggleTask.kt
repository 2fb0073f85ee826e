/*
 * Sends an NFT transfer from the entity's TON address, then records it locally as a pending send,
 * and reports the outcome only through the onSuccess and onError callbacks. The steps run in
 * order. It loads a cell, decodes the wallet and item addresses, fetches the seqno, builds a BOC
 * and broadcasts it. Any exception in that network phase goes to onError and returns before
 * anything is recorded. A second try block covers the local pending-send record and the success
 * message. Messages are in Russian when showSuccess is true and in English otherwise.
 */
package app.wallet.ui

import app.briveno.wallet.core.models.Blockchain
import app.briveno.wallet.core.models.NFTItem
import app.briveno.wallet.core.models.WalletEntity
import app.briveno.wallet.core.services.TONAPIClient
import app.wallet.state.WalletState
import ton.wallet.TonTransactions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.Continuation
import kotlinx.coroutines.withContext

class NftLinkToggleTask(
    private val entity: WalletEntity,
    private val item: NFTItem,
    private val linking: Boolean,
    private val nftLabel: String,
    private val balanceService: WalletState,
    private val showSuccess: Boolean,
    private val nftName: String,
    private val onSuccess: (String) -> Unit,
    private val onError: (String) -> Unit,
    private val walletAddress: String
) : suspend (CoroutineScope) -> Unit {
    /**
     * Adapts callbacks typed Any? into the String callbacks of the primary constructor by wrapping
     * them in lambdas. The trailing Continuation argument is ignored.
     */
    constructor(
        entity: WalletEntity, item: NFTItem, linking: Boolean, nftLabel: String, balanceService: WalletState, showSuccess: Boolean,
        nftName: String, onSuccess: (Any?) -> Any?, onError: (Any?) -> Any?, walletAddress: String, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    ) : this(entity, item, linking, nftLabel, balanceService, showSuccess, nftName, { onSuccess(it) }, { onError(it) }, walletAddress)

    /**
     * Lets the task run as a suspend (CoroutineScope) -> Unit value. The scope is unused, and the
     * call delegates to the no-argument invoke.
     */
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        try {
            // The cell is built on Dispatchers.Default and later passed to buildNftTransferBoc
            // alongside the seqno.
            val cell = withContext(Dispatchers.Default) { LoadCellTask(walletAddress)() }
            // A missing TON address throws here, so the first catch reports "Error: No TON
            // address" or the Russian prefix with the same text.
            val entityAddr = entity.address(Blockchain.TON) ?: throw Exception("No TON address")
            // Each decoded address is a (workchain, hash) pair
            val (walletAddr, walletHash) = TonTransactions.decodeWalletAddress(entityAddr)
            val (nftAddr, nftHash) = TonTransactions.decodeItemAddress(item.address)
            val client = TONAPIClient()
            // The seqno is fetched on Dispatchers.IO with the same client that later broadcasts
            // the BOC.
            val seqnoResult = withContext(Dispatchers.IO) { FetchSeqnoTask(client, entityAddr)() }
            val seqno = seqnoResult
            // When linking, the wallet's hash and workchain fill the third and fourth arguments.
            // When unlinking, null and 0 are passed instead.
            val boc = TonTransactions.buildNftTransferBoc(
                nftHash, nftAddr,
                if (linking) walletHash else null,
                if (linking) walletAddr else 0,
                seqno, cell, walletHash, walletAddr)
            // The broadcast result is not used; only a thrown exception counts as failure here.
            withContext(Dispatchers.IO) { BroadcastBocTask(client, boc)() }
        } catch (e: Exception) {
            onError((if (showSuccess) "Ошибка: " else "Error: ") + e.message)
            return
        }

        try {
            // Runs only after the broadcast returned without throwing. It records a pending "ton"
            // send with a fixed amount, addressed to the item, with a comment such as "Label: Item
            // name" and the item's NFT metadata.
            balanceService.balanceService.applyPendingSend(
                "ton", 50000000L,
                toAddress = item.address,
                comment = "$nftLabel: ${item.displayName}",
                nftAddress = item.address,
                nftName = item.displayName,
                nftCollection = item.collectionName,
                nftImageURL = item.imageURL
            )

            val nftTitle = capitalize(nftName)
            // With nftName "domain" and linking true, this yields "Domain linked!", or "Domain
            // привязан!" when showSuccess is set.
            val successMsg = if (linking) "${if (showSuccess) "$nftTitle привязан!" else "$nftTitle linked!"}"
            else "${if (showSuccess) "$nftTitle отвязан!" else "$nftTitle unlinked!"}"
            onSuccess(successMsg)
        } catch (e: Exception) { onError((if (showSuccess) "Ошибка: " else "Error: ") + e.message); return }
    }

    /**
     * Uppercases only the first character, so "nft item" becomes "Nft item". An empty string is
     * returned as is, because first() would throw on it.
     */
    private fun capitalize(s: String) =
        if (s.isEmpty()) s else s.first().uppercase() + s.substring(1)
}
