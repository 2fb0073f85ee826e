/*
 * Builds the Compose detail sheet for one TON transaction, either an NFT transfer or a plain
 * amount transfer. The class holds the transaction and its display inputs, and invoke lays them
 * out top to bottom in a scrolling column: a header (NFT image and names, or a direction badge
 * with a signed amount), a status chip, the title line, a card of label/value rows, then optional
 * action rows. Each visible string is picked between Russian and English by the russian flag. Two
 * MutableState values are shared with the caller: contactName is read during composition, so a
 * change to it recomposes the sheet, and showAddContact is set to true by the add-contact row for
 * the caller to act on.
 */
package app.wallet.ui4

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.OpenInNew
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.briveno.wallet.core.models.Blockchain
import app.briveno.wallet.core.services.TONAPIClient
import images.loadBitmap
import components.cardSurface as cardBackground
import theme.accentColor
import theme.successColor as positiveColor
import theme.textPrimary
import theme.textSecondary
import theme.textTertiary
import theme.LocalDarkTheme
import theme.TextPrimaryDark as OutgoingDark
import theme.TextPrimaryLight as OutgoingLight
import theme.WarningDark as PendingDark
import theme.WarningLight as PendingLight
import theme.SuccessDark
import theme.SuccessLight
import theme.bodyFontFamily
import theme.displayFontFamily

/**
 * All constructor values are fixed for the life of the instance. Only contactName and
 * showAddContact can change from outside, and reading their value inside invoke subscribes this
 * composition to those changes.
 */
class TransactionSheetContent2(
    private val transaction: TONAPIClient.TONTransaction,
    private val russian: Boolean,
    private val title: String?,
    private val address: String,
    private val clipboard: ClipboardManager,
    private val contactName: MutableState<String?>,
    private val blockchain: Blockchain,
    private val context: Context,
    private val showAddContact: MutableState<Boolean>
) {
    /**
     * Being an operator, invoke lets a caller write sheet(scope) inside a composable that supplies
     * a ColumnScope. All layout happens here on each recomposition.
     */
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        // Short local aliases for the transaction and the language flag, read by every branch
        // below.
        val tx = transaction
        val isRu = russian

        // The outer column scrolls vertically and centres its children with 16dp between them. The
        // horizontal padding comes before the top and bottom padding, so the scroll area itself
        // spans the full width.
        Column(
            modifier = Modifier.fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 20.dp)
                .padding(top = 24.dp, bottom = 40.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Direction color and icon: incoming vs outgoing, in the dark or light variant
            val directionColor = if (tx.isIncoming) {
                // The theme is read from LocalDarkTheme during composition, so switching theme
                // recomposes with the other variant. For example, an incoming transfer in dark
                // theme gets SuccessDark, and an outgoing one in light theme gets OutgoingLight.
                if (LocalDarkTheme.current) SuccessDark else SuccessLight
            } else {
                if (LocalDarkTheme.current) OutgoingDark else OutgoingLight
            }
            // The icon is computed for every transaction but drawn only by the amount branch
            // further down.
            val directionIcon = if (tx.isIncoming) L2.e_2.C() else Z4.l_2.f0()

            // Payment info
            if (tx.isNftTransfer) {
                // NFT transaction — show NFT image
                val nftImageBitmap = loadBitmap(tx.nftImageURL)
                // When the NFT bitmap loads, it is shown at 80dp. When loadBitmap gives null, a
                // smaller 64dp tinted box with an icon takes its place, so the header still has a
                // visual.
                if (nftImageBitmap != null) {
                    Image(
                        bitmap = nftImageBitmap.asImageBitmap(),
                        contentDescription = null,
                        modifier = Modifier.size(80.dp).clip(RoundedCornerShape(12.dp)),
                        contentScale = f1.i.a
                    )
                } else {
                    // Placeholder when there is no image
                    Box(
                        modifier = Modifier.size(64.dp).clip(RoundedCornerShape(12.dp))
                            .background(accentColor().copy(alpha = 0.12f)),
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(
                            p0.g_2.h(),
                            contentDescription = null,
                            modifier = Modifier.size(32.dp),
                            tint = accentColor()
                        )
                    }
                }
                // A null nftName falls back to the literal "NFT".
                Text(
                    text = tx.nftName ?: "NFT",
                    textAlign = B1.i.a(),
                    style = TextStyle(
                        color = textPrimary(),
                        fontSize = 20.sp,
                        fontWeight = p0.i.e(),
                        fontFamily = bodyFontFamily()
                    )
                )
                // The isNullOrBlank check is what makes the non-null assertion on the next line
                // hold. A blank collection name shows nothing here.
                if (!tx.nftCollectionName.isNullOrBlank()) {
                    Text(
                        text = tx.nftCollectionName!!,
                        textAlign = B1.i.a(),
                        style = TextStyle(
                            color = textSecondary(),
                            fontSize = 14.sp,
                            fontFamily = bodyFontFamily()
                        )
                    )
                }
                // The when checks isPending first, so a pending transfer reads "Sending..." even
                // when isIncoming is true. Only settled transfers get the received or sent
                // wording. The text is tinted with the direction colour.
                Text(
                    text = when {
                        tx.isPending -> if (isRu) "Отправка..." else "Sending..."
                        tx.isIncoming -> if (isRu) "NFT получен" else "NFT Received"
                        else -> if (isRu) "NFT отправлен" else "NFT Sent"
                    },
                    style = TextStyle(
                        color = directionColor,
                        fontSize = 15.sp,
                        fontWeight = p0.i.f(),
                        fontFamily = bodyFontFamily()
                    )
                )
            } else {
                // TON transaction — show amount
                Box(
                    modifier = Modifier.size(48.dp).clip(CircleShape)
                        .background(directionColor.copy(alpha = 0.12f)),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        directionIcon,
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                        tint = directionColor
                    )
                }
                // The same order applies as in the NFT branch: pending wins over direction. Unlike
                // the NFT status line, this heading uses the primary text colour, and the
                // direction colour appears only in the badge above it.
                Text(
                    text = when {
                        tx.isPending -> if (isRu) "Отправка..." else "Sending..."
                        tx.isIncoming -> if (isRu) "Получено" else "Received"
                        else -> if (isRu) "Отправлено" else "Sent"
                    },
                    style = TextStyle(
                        color = textPrimary(),
                        fontSize = 20.sp,
                        fontWeight = p0.i.e(),
                        fontFamily = bodyFontFamily()
                    )
                )
                // The sign depends only on direction, not on the value of displayAmount. For
                // example, an incoming displayAmount of 1.5 renders as "+1.5" in the positive
                // colour, and an outgoing one as "-1.5" in primary text colour.
                val amountStr = if (tx.isIncoming) "+" else "-"
                val amountColor = if (tx.isIncoming) positiveColor() else textPrimary()
                Text(
                    text = "$amountStr${tx.displayAmount}",
                    style = TextStyle(
                        color = amountColor,
                        fontSize = 30.sp,
                        fontWeight = p0.i.e(),
                        fontFamily = displayFontFamily(),
                        letterSpacing = (-0.5).sp
                    )
                )
            }

            // Status chip
            val pending = tx.isPending
            // The chip has two states. Settled transfers use the success colour pair, and pending
            // ones use the warning pair, again chosen by the current theme.
            val statusColor = if (!pending) {
                if (LocalDarkTheme.current) SuccessDark else SuccessLight
            } else {
                if (LocalDarkTheme.current) PendingDark else PendingLight
            }
            Row(
                modifier = Modifier.clip(RoundedCornerShape(10.dp))
                    .background(statusColor.copy(alpha = 0.12f))
                    .padding(horizontal = 12.dp, vertical = 6.dp),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A 7dp filled dot in the full status colour sits before the label, while the chip
                // background uses the same colour at 12% alpha.
                Box(modifier = Modifier.size(7.dp).clip(CircleShape).background(statusColor))
                Text(
                    text = if (!pending) {
                        if (isRu) "Выполнено" else "Completed"
                    } else {
                        if (isRu) "В обработке" else "Pending"
                    },
                    style = TextStyle(
                        color = statusColor,
                        fontSize = 12.sp,
                        fontWeight = p0.i.i(),
                        fontFamily = bodyFontFamily()
                    )
                )
            }
            // The caller's title appears in tertiary colour under the status chip.
            Text(
                text = title!!,
                style = TextStyle(
                    color = textTertiary(),
                    fontSize = 13.sp,
                    fontFamily = bodyFontFamily()
                )
            )
            // This 4dp spacer adds to the column's 16dp spacing, pushing the detail card slightly
            // further down.
            Spacer(modifier = Modifier.height(4.dp))

            // In the detail card, each optional row carries its own divider after it. The hash row
            // comes last and has none, so a divider never trails the card.
            Column(
                modifier = Modifier.fillMaxWidth().cardBackground(12.dp, 8.dp).padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // From or To
                val fromTo = if (tx.isIncoming) { if (isRu) "От" else "From" } else { if (isRu) "Кому" else "To" }

                // The counterparty row is the only one given the contact name and
                // counterpartyName. Its copy action puts the address on the clipboard under the
                // clip label "Address".
                showCardContent(
                    fromTo, address, true, contactName.value, tx.counterpartyName,
                    { clipboard.setPrimaryClip(ClipData.newPlainText("Address", address)) }
                )
                HorizontalDivider(thickness = 0.5.dp, color = textTertiary().copy(alpha = 0.12f))

                // Collection and NFT address rows appear only for NFT transfers, placed between
                // the counterparty row and the fee.
                if (tx.isNftTransfer) {
                    if (!tx.nftCollectionName.isNullOrBlank()) {
                        showCardContent(
                            if (isRu) "Коллекция" else "Collection",
                            tx.nftCollectionName!!
                        )
                        HorizontalDivider(thickness = 0.5.dp, color = textTertiary().copy(alpha = 0.12f))
                    }
                    // A null nftAddress is shown as an empty string. The copy action passes
                    // tx.nftAddress to newPlainText as it is.
                    showCardContent(
                        if (isRu) "Адрес NFT" else "NFT Address",
                        tx.nftAddress ?: "",
                        true,
                        onCopy = { clipboard.setPrimaryClip(ClipData.newPlainText("NFT Address", tx.nftAddress)) }
                    )
                    HorizontalDivider(thickness = 0.5.dp, color = textTertiary().copy(alpha = 0.12f))
                }

                // Fee
                if (tx.fee > 0L) {
                    showCardContent(
                        if (isRu) "Комиссия" else "Fee",
                        String.format("%.4f TON", tx.tonFee)
                    )
                    HorizontalDivider(thickness = 0.5.dp, color = textTertiary().copy(alpha = 0.12f))
                }

                // Comment
                if (!tx.comment.isNullOrBlank()) {
                    // The isNullOrBlank guard above allows the non-null assertion on the comment.
                    // Whitespace-only comments are hidden.
                    showCardContent(
                        if (isRu) "Комментарий" else "Comment",
                        tx.comment!!
                    )
                    HorizontalDivider(thickness = 0.5.dp, color = textTertiary().copy(alpha = 0.12f))
                }
                // The hash row is always present and is copyable under the clip label "Hash".
                showCardContent(
                    "Hash", tx.hash, true,
                    onCopy = { clipboard.setPrimaryClip(ClipData.newPlainText("Hash", tx.hash)) }
                )
            }

            // A second column holds the tappable action rows, 8dp apart and each styled as a card
            // like the details above.
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // Open in TonViewer
                if (blockchain == Blockchain.TON && !tx.isPending) {
                    Row(
                        modifier = Modifier.fillMaxWidth().cardBackground(12.dp, 8.dp)
                            .clickable {
                                // Tapping fires an ACTION_VIEW intent for a web page keyed by the
                                // transaction hash, so the system's browser or a matching app
                                // handles it.
                                context.startActivity(
                                    Intent(Intent.ACTION_VIEW, Uri.parse("https://tonviewer.com/transaction/${tx.hash}"))
                                )
                            }
                            .padding(horizontal = 16.dp, vertical = 14.dp),
                        horizontalArrangement = Arrangement.spacedBy(10.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            Icons.AutoMirrored.Filled.OpenInNew,
                            contentDescription = null,
                            modifier = Modifier.size(18.dp),
                            tint = accentColor()
                        )
                        Text(
                            text = if (isRu) "Открыть в TonViewer" else "Open in TonViewer",
                            style = TextStyle(
                                color = accentColor(),
                                fontSize = 14.sp,
                                fontWeight = p0.i.f(),
                                fontFamily = bodyFontFamily()
                            )
                        )
                    }
                }

                // Add to contacts
                if (contactName.value == null && address.isNotEmpty()) {
                    Row(
                        modifier = Modifier.fillMaxWidth().cardBackground(12.dp, 8.dp)
                            .clickable { showAddContact.value = true }
                            .padding(horizontal = 16.dp, vertical = 14.dp),
                        horizontalArrangement = Arrangement.spacedBy(10.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            p0.c_2.l(),
                            contentDescription = null,
                            modifier = Modifier.size(18.dp),
                            tint = textSecondary()
                        )
                        Text(
                            text = if (isRu) "Добавить в контакты" else "Add to Contacts",
                            style = TextStyle(
                                color = textSecondary(),
                                fontSize = 14.sp,
                                fontWeight = p0.i.f(),
                                fontFamily = bodyFontFamily()
                            )
                        )
                    }
                }
            }
        }
    }
}
