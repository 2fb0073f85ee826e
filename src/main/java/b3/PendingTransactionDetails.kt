package b3

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.briveno.wallet.core.tonconnect.TcMessage
import app.briveno.wallet.core.tonconnect.TonConnectManager
import theme.DarkThemeLocal
import theme.MutedDark as MessageIndexDark
import theme.MutedLight as MessageIndexLight
import theme.StateInitColor
import theme.BrowserUi

/**
 * Transaction details section showing recipient address and amount.
 *
 * @param transaction The pending transaction with request data
 * @param russian Whether to show Russian labels
 * @param index The message index to display
 * @param message The TON connect message containing recipient and amount info
 */
@Composable
fun PendingTransactionDetails(
    transaction: TonConnectManager.PendingTransaction,
    russian: Boolean,
    index: Int,
    message: TcMessage
) {
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        // Message index label (only if multiple messages)
        if (transaction.request.messages.size > 1) {
            // Shown 1-based, so index 0 reads as "Message 1".
            Text(
                text = (if (russian) "Сообщение " else "Message ") + (index + 1),
                modifier = Modifier.padding(bottom = 8.dp),
                color = if (DarkThemeLocal.current) MessageIndexDark else MessageIndexLight,
                fontSize = 12.sp
            )
        }
        // Recipient address with truncation for long addresses (> 20 chars)
        TransactionInfoRow(
            label = if (russian) "Получатель" else "Recipient",
            value = if (message.address.length > 20) {
                "${message.address.take(10)}...${message.address.takeLast(10)}"
            } else {
                // Addresses of 20 characters or fewer are shown in full. Longer ones become the
                // first 10 and last 10 characters around "...", so a 48-character address shows as
                // 23.
                message.address
            }
        )
        Spacer(modifier = Modifier.height(12.dp))
        // Amount display (nanocoins to TON conversion: 10^9 nanocoins = 1 TON)
        val amount = try {
            // The amount string is in nanocoins. For example, "1500000000" becomes 1.5 and is
            // shown as "1.5000 TON".
            message.amount.toLong() / 1_000_000_000.0
        } catch (e: Exception) {
            // A non-numeric amount, or one beyond the Long range, shows as 0.
            0.0
        }
        // Four decimals with the default locale, so amounts under 0.00005 TON read as 0.0000, and
        // the separator may be a comma.
        TransactionInfoRow(
            label = if (russian) "Сумма" else "Amount",
            value = String.format("%.4f TON", amount),
            valueColor = BrowserUi.getHintColor()
        )
        // Optional payload indicator
        if (message.payload != null) {
            // The spacer is added only along with its row, so spacing stays even when a row is
            // absent.
            Spacer(modifier = Modifier.height(12.dp))
            TransactionInfoRow(
                label = if (russian) "Данные" else "Payload",
                value = if (russian) "Содержит смарт-контракт данные" else "Contains smart contract data",
                valueColor = BrowserUi.getIconColor()
            )
        }
        // Optional state init indicator
        if (message.stateInit != null) {
            Spacer(modifier = Modifier.height(12.dp))
            TransactionInfoRow(
                label = "StateInit",
                value = if (russian) "Развёртывание контракта" else "Contract deployment",
                valueColor = StateInitColor
            )
        }
    }
}
