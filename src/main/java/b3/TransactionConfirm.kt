/*
 * Renders a scrollable confirmation sheet for a pending TON Connect transaction, with Russian or
 * English text picked by the russian flag. ConfirmTransactionSheet stacks a title, a header card,
 * one card per message in the request, a summed total when there are several messages, a warning
 * line, then approve and reject controls. It only passes onApprove and onReject to those controls
 * and never calls them itself. TransactionInfoRow is a small label-over-value pair whose colors
 * follow DarkThemeLocal.
 */
package b3

import components.ActionButton
import components.GlassCard
import components.GlassCard as SmallGlassCard
import components.hapticClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.briveno.wallet.core.tonconnect.TonConnectManager
import theme.Accent
import theme.DarkThemeLocal
import theme.TextPrimaryDark
import theme.TextPrimaryLight
import theme.TextSecondaryDark
import theme.TextSecondaryLight

/**
 * Shows the transaction and hands the choice to the caller: onApprove goes to the confirm button,
 * which confirmDisabled turns off, and onReject goes to the clickable reject card.
 */
@Composable
fun ConfirmTransactionSheet(
    transaction: TonConnectManager.PendingTransaction,
    russian: Boolean,
    confirmDisabled: Boolean,
    onApprove: () -> Unit,
    onReject: () -> Unit,
) {
    // The paddings come before verticalScroll, so they stay around the scrolling area instead of
    // scrolling with the content.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp)
            .padding(bottom = 32.dp)
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // ═══ TITLE ═══
        Text(
            text = if (russian) "Подтверждение транзакции" else "Confirm Transaction",
            modifier = Modifier.padding(bottom = 24.dp),
            color = if (DarkThemeLocal.current) TextPrimaryDark else TextPrimaryLight,
            fontSize = 22.sp,
            fontWeight = FontWeight.Bold,
        )

        // ═══ HEADER ═══
        GlassCard(modifier = Modifier.fillMaxWidth(), cornerRadius = 16.dp) {
            PendingTransactionHeader(transaction)
        }

        Spacer(Modifier.height(16.dp))

        // ═══ TRANSACTIONS ═══
        transaction.request.messages.forEachIndexed { index, message ->
            GlassCard(
                modifier = Modifier.fillMaxWidth(),
                cornerRadius = 16.dp
            ) {
                PendingTransactionDetails(
                    transaction = transaction,
                    russian = russian,
                    index = index,
                    message = message
                )
            }

            // Spacers go only between message cards and never after the last one, so three
            // messages give two spacers, at index 0 and 1.
            if (index < transaction.request.messages.size - 1) {
                Spacer(Modifier.height(8.dp))
            }
        }

        // ═══ TOTAL AMOUNT ═══
        var totalNano = 0L
        // Amounts are strings, so any value that is not a valid Long, including one too large for
        // it, counts as 0. For example, "2000000000", "abc" and "500000000" sum to 2500000000.
        for (msg in transaction.request.messages) {
            totalNano += (msg.amount.toLongOrNull() ?: 0L)
        }
        // Converts nano units to a Double in TON, so 2500000000 becomes 2.5.
        val totalTon = totalNano / 1_000_000_000.0

        // The total is always computed, but its card appears only when there are at least two
        // messages.
        if (transaction.request.messages.size > 1) {
            Spacer(Modifier.height(12.dp))
            GlassCard(
                modifier = Modifier.fillMaxWidth(),
                cornerRadius = 16.dp
            ) {
                TotalAmountRow(
                    russian = russian,
                    totalAmount = totalTon
                )
            }
        }

        Spacer(Modifier.height(16.dp))

        // ═══ INFO ═══
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                imageVector = Icons.Default.Info,
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = Accent
            )
            Spacer(Modifier.width(8.dp))
            Text(
                text = if (russian) {
                    "Внимательно проверьте детали перед подтверждением"
                } else {
                    "Review details carefully before confirming"
                },
                color = if (DarkThemeLocal.current) TextSecondaryDark else TextSecondaryLight,
                fontSize = 12.sp
            )
        }

        Spacer(Modifier.height(24.dp))

        // ═══ APPROVE BUTTON ═══
        ActionButton(
            text = if (russian) "Подтвердить" else "Confirm",
            onClick = onApprove,
            modifier = Modifier.fillMaxWidth(),
            enabled = !confirmDisabled
        )

        Spacer(Modifier.height(12.dp))

        // ═══ REJECT BUTTON ═══
        SmallGlassCard(
            modifier = Modifier.fillMaxWidth().height(52.dp)
                .hapticClickable(onClick = onReject)
        ) {
            RejectButton(russian = russian)
        }
    }
}

/**
 * The default valueColor is read from DarkThemeLocal on each call, so callers that leave it out
 * follow the current theme.
 */
@Composable
fun TransactionInfoRow(
    label: String,
    value: String,
    valueColor: Color = if (DarkThemeLocal.current) TextPrimaryDark else TextPrimaryLight
) {
    Column {
        Text(
            text = label,
            color = if (DarkThemeLocal.current) TextSecondaryDark else TextSecondaryLight,
            fontSize = 12.sp
        )
        // The value uses a monospace font and is cut with an ellipsis after two lines, so long
        // values never grow the row past two lines.
        Text(
            text = value,
            modifier = Modifier.padding(top = 2.dp),
            color = valueColor,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = FontFamily.Monospace,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )
    }
}
