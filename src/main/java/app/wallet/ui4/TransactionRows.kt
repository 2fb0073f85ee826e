/*
 * Draws one transaction history row as a Row with two columns. The weighted left column shows the
 * direction and the counterparty. The right column shows the signed amount and then either the
 * pending mark or the formatted time. The row is exposed as a static function that takes an
 * explicit Composer and changed flags, and its body is handed to callComposable with that
 * composer. stableId gives each item a key taken from its transaction hash.
 */
package app.wallet.ui4

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.briveno.wallet.core.services.TONAPIClient
import app.wallet.format.shortenAddress
import theme.AppFonts
import theme.successColor
import theme.textPrimary
import theme.textSecondary
import theme.warningColor
import w0.callComposable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** A history row: direction, counterparty, time or the pending mark, and the signed amount. */
object TransactionRows {
    /**
     * The JvmStatic annotation lets callers reach the row as a plain static method, passing the
     * composer themselves.
     */
    @JvmStatic
    fun TransactionRow(tx: TONAPIClient.TONTransaction, isRussian: Boolean, onClick: () -> Any?, composer: Composer, changed: Int) =
        callComposable(composer) {
            Row(
                Modifier.fillMaxWidth().clickable { onClick() }.padding(horizontal = 16.dp, vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // The weight makes this column take all the width the amount column leaves, so
                // long counterparties stay on the left.
                Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(2.dp)) {
                    Text(
                        when {
                            // Direction rests only on isIncoming; every other transaction is
                            // labelled as sent.
                            tx.isIncoming -> if (isRussian) "Получено" else "Received"
                            else -> if (isRussian) "Отправлено" else "Sent"
                        },
                        style = TextStyle(color = textPrimary(), fontSize = 15.sp, fontWeight = FontWeight.SemiBold, fontFamily = AppFonts.primary)
                    )
                    // A known counterparty name is shown as it is; only when it is null does the
                    // row fall back to the shortened address.
                    Text(
                        tx.counterpartyName ?: shortenAddress(tx.counterparty),
                        style = TextStyle(color = textSecondary(), fontSize = 12.sp, fontFamily = AppFonts.mono)
                    )
                }
                Column(horizontalAlignment = Alignment.End, verticalArrangement = Arrangement.spacedBy(2.dp)) {
                    // Outgoing amounts use a typographic minus sign, not a hyphen, and only
                    // incoming amounts get the success colour.
                    Text(
                        (if (tx.isIncoming) "+" else "−") + tx.displayAmount,
                        style = TextStyle(color = if (tx.isIncoming) successColor() else textPrimary(), fontSize = 15.sp, fontWeight = FontWeight.SemiBold, fontFamily = AppFonts.primary)
                    )
                    // The timestamp is in seconds, hence the multiplication by 1000; for example,
                    // 1700000000 becomes 1700000000000 ms. Locale.US keeps month names in English
                    // even when isRussian is true, and a pending row shows its mark in place of
                    // any date.
                    Text(
                        if (tx.isPending) (if (isRussian) "В обработке" else "Pending")
                        else SimpleDateFormat("dd MMM, HH:mm", Locale.US).format(Date(tx.timestamp * 1000L)),
                        style = TextStyle(color = if (tx.isPending) warningColor() else textSecondary(), fontSize = 12.sp, fontFamily = AppFonts.primary)
                    )
                }
            }
        }
}

/** A row of the history list: the chain clients' transactions, keyed by their hash. */
typealias TransactionHistoryItem = TONAPIClient.TONTransaction

/**
 * Two transactions with the same hash get the same id.
 */
val TransactionHistoryItem.stableId: String get() = hash
