/*
 * Lays out a transfer summary as a column of label/value rows separated by dividers. The rows are
 * the recipient, the optional sender, the network, the fee and the optional comment. A divider is
 * emitted only before a row that follows another, so hidden rows leave no stray dividers. Labels
 * switch between Russian and English with isRussian. TransferReviewDetails adapts the review
 * sheet's inputs to this layout. It passes no recipient label and no comment, and it uses fromName
 * as the sender label. It joins the fee parts with a space, so "0.01 TON" and "$0.05" become "0.01
 * TON ≈ $0.05", and only a fiat value gives "≈ $0.05".
 */
package app.wallet.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.briveno.wallet.core.models.Blockchain
import components.SummaryDivider
import components.SummaryRow
import app.wallet.format.TransactionFormatter

@Composable
internal fun TransferSummaryContent(
    isRussian: Boolean,
    resolvedToLabel: String?,
    toAddress: String,
    resolvedFromLabel: String?,
    fromAddress: String?,
    network: Blockchain,
    accentColor: Color,
    networkFeeText: String,
    commentText: String?,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // A resolved label becomes the main value, and the shortened address moves to the
        // secondary line. Without a label, the shortened address is the value and there is no
        // secondary line.
        SummaryRow(
            label = if (isRussian) "Кому" else "To",
            value = resolvedToLabel ?: TransactionFormatter.shortenAddress(toAddress),
            secondaryValue = resolvedToLabel?.let { TransactionFormatter.shortenAddress(toAddress) },
        )
        // The From row appears when there is a label or a non-empty address. With only a label it
        // has no secondary line. With only an address it shows the shortened address, and orEmpty
        // covers the null case in the type.
        if (resolvedFromLabel != null || !fromAddress.isNullOrEmpty()) {
            SummaryDivider()
            SummaryRow(
                label = if (isRussian) "Откуда" else "From",
                value = resolvedFromLabel ?: TransactionFormatter.shortenAddress(fromAddress.orEmpty()),
                secondaryValue = if (resolvedFromLabel != null && !fromAddress.isNullOrEmpty()) {
                    TransactionFormatter.shortenAddress(fromAddress)
                } else {
                    null
                },
            )
        }
        SummaryDivider()
        // The network name is drawn in the accent colour to set it apart from the other values.
        SummaryRow(
            label = if (isRussian) "Сеть" else "Network",
            value = network.displayName,
            valueColor = accentColor,
        )
        SummaryDivider()
        SummaryRow(
            label = if (isRussian) "Комиссия сети" else "Network fee",
            value = networkFeeText,
        )
        // A null or blank comment, such as "  ", skips both the divider and the row.
        commentText
            ?.takeIf { it.isNotBlank() }
            ?.let {
                SummaryDivider()
                SummaryRow(
                    label = if (isRussian) "Комментарий" else "Comment",
                    value = it,
                )
            }
    }
}

/** The review sheet's details: the sender, the recipient, the network and the fee (its amount and fiat value). */
@Composable
internal fun TransferReviewDetails(
    isRussian: Boolean,
    fromName: String?,
    fromAddress: String?,
    toAddress: String?,
    @Suppress("UNUSED_PARAMETER") networkName: String?,
    network: Blockchain,
    accentColor: Color,
    feeAmount: String?,
    feeFiat: String?,
) = TransferSummaryContent(
    isRussian, null, toAddress.orEmpty(), fromName, fromAddress, network, accentColor,
    listOfNotNull(feeAmount, feeFiat?.let { "≈ $it" }).joinToString(" "), null,
)

