/*
 * Builds an unsigned TON transfer from the active wallet to the entered address and hands it to
 * the UI for display. It parses both friendly addresses and converts the amount to nanotons. On
 * the IO dispatcher it loads the sender's wallet info, the sender's seqno if the account is
 * active, and the destination's state. The transfer goes to ShowUnsignedTransactionContinuation on
 * the main dispatcher, and any exception along the way goes instead to ShowErrorContinuation with
 * the view and error state.
 */
package app.wallet.ui4

import android.view.View
import androidx.compose.runtime.MutableState
import app.briveno.wallet.core.models.Blockchain
import app.briveno.wallet.core.models.WalletEntity
import app.briveno.wallet.core.services.TONAPIClient
import java.math.BigDecimal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ton.wallet.TonTransactions

/**
 * A continuation class for sending a TON transaction.
 */
public class SendTransactionTask(private val amount: Double, private val russianLocale: Boolean, private val walletState: androidx.compose.runtime.State<WalletEntity?>, private val blockchainState: MutableState<Blockchain>, private val addressState: MutableState<String?>, private val fallbackAddressState: MutableState<String>, private val memoState: MutableState<String>, private val transactionState: MutableState<Any?>, private val loadingState: MutableState<Any?>, private val readyState: MutableState<Any?>, private val view: View, private val errorState: MutableState<Any?>) : suspend (CoroutineScope) -> Unit {
    public override suspend fun invoke(scope: CoroutineScope) {
        // Failures are kept here so the error is shown after the try block, on the main
        // dispatcher.
        var error: Exception? = null
        try {
            val wallet = walletState.value ?: throw Exception("No active wallet")
            val senderAddress = wallet.address(blockchainState.value)
            // An empty address for the selected blockchain stops the send before any parsing or
            // network call.
            if (senderAddress.isEmpty()) {
                throw Exception("No ${blockchainState.value.ticker} address")
            }
            // A null address state falls back to the other field's text, and either way
            // surrounding spaces are trimmed.
            val ton = addressState.value ?: fallbackAddressState.value
            val address = ton.trim()
            // This converts TON to nanotons through the Double's decimal string and truncates
            // toward zero: 1.5 gives 1_500_000_000, and fractions below one nanoton are dropped.
            val amountNanotons = BigDecimal(amount.toString()).movePointRight(9).toLong()
            val client = TONAPIClient()
            val senderParsed = TonTransactions.parseFriendlyAddress(senderAddress)
            val senderWorkchain = senderParsed.first.toByte()
            val ourHash = senderParsed.second
            val destParsed = TonTransactions.parseFriendlyAddress(address)
            val destWorkchain = destParsed.first.toByte()
            val toHash = destParsed.second
            val info = withContext(Dispatchers.IO) { tonWalletInfoLoad(client, senderAddress) }
            // A zero balance is reported as an unactivated wallet, in Russian or English depending
            // on the locale flag.
            if (info.balance == 0L) {
                throw Exception(if (russianLocale) "Кошелёк не активирован. Пополните адрес перед отправкой." else "Wallet not activated. Fund the address before sending.")
            }
            val ourActive = info.accountState == "active"
            // An inactive sender gives flag 1, which is passed on as true, and its seqno stays 0
            // because it is fetched only for an active account.
            val bounceFlag = if (ourActive) 0 else 1
            var seqno = 0
            if (ourActive) {
                seqno = withContext(Dispatchers.IO, SeqnoFetcher(client, senderAddress))
            }
            val destInfo = withContext(Dispatchers.IO) { tonWalletInfoFetch(client, address) }
            val theirActive = destInfo.accountState == "active"
            val pubKeyHex = wallet.publicKeyHex(blockchainState.value)
            // Hex string to bytes, two characters per byte
            val pubKey = pubKeyHex.chunked(2).map { it.toInt(16).toByte() }.toByteArray()
            // A blank memo becomes null, so the transfer carries no comment.
            val comment = memoState.value.trim().takeIf { it.isNotEmpty() }
            val transfer = TonTransactions.createUnsignedTransfer(toHash, destWorkchain, amountNanotons, seqno, ourHash, senderWorkchain, comment, null, theirActive, bounceFlag != 0, pubKey, false)
            withContext(Dispatchers.Main, ShowUnsignedTransactionContinuation(transfer, transactionState, loadingState, readyState, null) as suspend CoroutineScope.() -> Unit)
        } catch (e: Exception) {
            error = e
        }
        if (error != null) {
            withContext(Dispatchers.Main, ShowErrorContinuation(view, error, errorState, loadingState, null) as suspend CoroutineScope.() -> Unit)
        }
    }
}
