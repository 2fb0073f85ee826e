package app.wallet.ui4

import androidx.compose.runtime.MutableState
import app.briveno.wallet.core.models.Blockchain
import app.briveno.wallet.core.models.WalletEntity
import app.briveno.wallet.core.services.BalanceService
import app.briveno.wallet.core.services.TONAPIClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ton.wallet.TonTransactions
import ton.wallet.UnsignedTransaction
import input.WalletUiUtils
import java.math.BigDecimal
import java.util.UUID

/**
 * Finishes a TON send from signature text entered by the user. It checks the parsed request ID
 * against the pending one, broadcasts the signed BOC, applies the pending send on Main and starts
 * background balance polling. Any exception clears the busy flag and shows its message.
 */
suspend fun SignTransactionJob(
    input: String,
    originalSeed: UUID,
    isRu: Boolean,
    unsignedTx: UnsignedTransaction,
    wallet: WalletEntity,
    amount: String,
    balanceService: BalanceService,
    errorMessage: MutableState<String?>,
    scope: MutableState<Boolean>,
    onItemsEntered: String,
    onItemClick: String?,
    onBack: () -> Unit
) {
    try {
        val parsed = WalletUiUtils.parseTonSignature(input)
        
        // A mismatch returns before the busy flag is set, so the user can try again with a new
        // signature.
        if (parsed.requestId != originalSeed) {
            errorMessage.value = if (isRu) "ID запроса не совпадает. Подпишите текущую транзакцию." else "Request ID mismatch. Please sign the current transaction."
            return
        }
        
        scope.value = true
        errorMessage.value = null
        
        val boc = TonTransactions.toSignedBoc(unsignedTx, parsed.signature)
        val apiClient = TONAPIClient()
        
        withContext(Dispatchers.IO) {
            apiClient.sendBoc(boc)
        }

        val fromAddress = wallet.address(Blockchain.TON)
        // Comma decimals are accepted and converted to nanotons: "1,5" becomes 1.5, then
        // 1500000000. Text that does not parse gives 0.
        val amountNano = BigDecimal((amount.replace(",", ".").toDoubleOrNull() ?: 0.0).toString()).movePointRight(9).toLong()
        // This stored raw TON balance, or 0 if there is none, becomes the starting amount passed
        // to polling.
        val originalTonBalance = balanceService.balances["ton"]?.raw?.toLong() ?: 0L
        
        withContext(Dispatchers.Main) {
            ApplyTonPendingSendJob(balanceService, amountNano, onItemsEntered, onItemClick ?: "", onBack)
        }

        // Polling runs in a new scope that is not tied to the caller, so this function returns
        // without waiting for confirmation.
        CoroutineScope(Dispatchers.IO).launch {
            pollTonBalance(balanceService, fromAddress, originalTonBalance)
        }
    } catch (e: Exception) {
        scope.value = false
        errorMessage.value = e.message ?: "Signature error"
    }
}
