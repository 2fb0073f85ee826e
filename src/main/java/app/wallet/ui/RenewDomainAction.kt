/*
 * Renews a TON domain item by sending a signed 0.015 TON transfer with a localized memo from the
 * wallet to the item's address. It derives the key material on the Default dispatcher, parses both
 * addresses, then fetches the seqno and broadcasts the transfer on IO. Finally it records the
 * transfer as a pending send and reports the outcome through the callbacks.
 */
package app.wallet.ui

import app.briveno.wallet.core.models.Blockchain
import app.briveno.wallet.core.models.NFTItem
import app.briveno.wallet.core.models.WalletEntity
import app.briveno.wallet.core.services.TONAPIClient
import app.ui.actions.AppViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ton.wallet.TonTransactions

class RenewDomainAction(
    private val wallet: WalletEntity,
    private val domainItem: NFTItem,
    private val isRussian: Boolean,
    private val walletContext: AppViewModel,
    private val onDone: (String) -> Unit,
    private val onError: (String) -> Unit,
    private val walletAddress: String,
) {
    suspend fun run() {
        try {
            val mnemonic = withContext(Dispatchers.Default) { deriveMasterKey(walletAddress) }
            // A wallet with no TON address throws here, so the user sees the localized error and
            // nothing is sent.
            val tonAddress = wallet.address(Blockchain.TON) ?: throw Exception("No TON address")
            val (wc, hash) = TonTransactions.parseFriendlyAddress(tonAddress)
            val walletWc = wc.toByte()
            val walletHash = hash
            val (itemWc, itemHash) = TonTransactions.parseRawAddress(domainItem.address)
            val itemWcByte = itemWc.toByte()
            val itemHashBytes = itemHash

            val api = TONAPIClient()
            // The transfer below is signed against this seqno, so it must be loaded before
            // building the message.
            val seqno = withContext(Dispatchers.IO) { loadSeqno(api, tonAddress) }

            val memoText = if (isRussian) "Продление домена: ${domainItem.displayName}" else "Renew domain: ${domainItem.displayName}"
            val boc = TonTransactions.buildSignedTransfer(
                toHash = itemHashBytes,
                toWc = itemWcByte,
                nanotons = 15_000_000L,  // 0.015 TON to DNS item
                seqno = seqno,
                mnemonic = mnemonic,
                fromHash = walletHash,
                fromWc = walletWc,
                memo = memoText,
                bounce = false,
            )

            // applyPendingSend runs only if this call returns without throwing, so a failed
            // broadcast leaves the balance service unchanged.
            withContext(Dispatchers.IO) { sendBoc(api, boc) }

            // Apply pending send
            walletContext.balanceService.applyPendingSend(
                "ton",
                15_000_000L,
                toAddress = domainItem.address,
                comment = memoText,
                nftAddress = domainItem.address,
                nftName = domainItem.displayName,
                nftCollectionName = domainItem.collectionName,
                nftImageUrl = domainItem.imageURL,
            )

            onDone(if (isRussian) "Домен продлён!" else "Domain renewed!")
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation propagates instead of reaching onError.
            throw e
        } catch (e: Exception) {
            // A null message prints as "null" in the template.
            onError(if (isRussian) "Ошибка: ${e.message}" else "Error: ${e.message}")
        }
    }
}
