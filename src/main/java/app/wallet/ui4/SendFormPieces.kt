package app.wallet.ui4

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.briveno.wallet.core.models.Blockchain
import app.briveno.wallet.core.models.ContactAddress
import app.briveno.wallet.core.models.ContactEntity
import theme.AppFonts
import theme.accentColor
import theme.textPrimary
import theme.textSecondary
import theme.textTertiary

// The pieces of the send form that AddressInputScreens draws inside its cards.

/** The recipient taken from the address book: its address and a remove action. */
@Composable
fun AddressBookRecipientContent(address: String, onRemove: () -> Unit, isRu: Boolean) {
    Row(Modifier.fillMaxWidth().padding(14.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(
            address, Modifier.weight(1f), maxLines = 1, overflow = TextOverflow.Ellipsis,
            style = TextStyle(color = textPrimary(), fontSize = 14.sp, fontFamily = AppFonts.mono)
        )
        Text(
            if (isRu) "Убрать" else "Remove", Modifier.clip(RoundedCornerShape(8.dp)).clickable { onRemove() }.padding(6.dp),
            style = TextStyle(color = accentColor(), fontSize = 13.sp, fontWeight = FontWeight.SemiBold, fontFamily = AppFonts.primary)
        )
    }
}

/** A valid recipient: the chain, the contact name when known, the address and a clear action. */
@Composable
fun AddressBookAddContent(blockchain: Blockchain, onClear: () -> Unit, recipientName: String?, validatedAddress: String, isRu: Boolean) {
    Row(Modifier.fillMaxWidth().padding(14.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(10.dp)) {
        AddressInputScreens.BlockchainIconLabel(blockchain, null, 28.dp)
        Column(Modifier.weight(1f)) {
            Text(
                recipientName?.takeIf { it.isNotEmpty() } ?: blockchain.displayName,
                style = TextStyle(color = textSecondary(), fontSize = 12.sp, fontFamily = AppFonts.primary)
            )
            Text(validatedAddress, style = TextStyle(color = textPrimary(), fontSize = 14.sp, fontFamily = AppFonts.mono))
        }
        Text(
            "✕", Modifier.clip(RoundedCornerShape(8.dp)).clickable { onClear() }.padding(6.dp),
            style = TextStyle(color = textTertiary(), fontSize = 14.sp)
        )
    }
}

/** The amount field with the coin's value line under it and the Max chip: TransactionAmountContent's layout. */
@Composable
fun AmountInputContent(
    accentColor: androidx.compose.ui.graphics.Color,
    text: String,
    onTextChange: (String) -> Any?,
    symbol: String,
    isRu: Boolean,
    onMaxClick: () -> Any?,
) = TransactionAmountContent(accentColor.value.toLong(), text, { value -> onTextChange(value.replace(',', '.')) }, symbol, isRu, { onMaxClick() })(
    w0.o_2.wrap(androidx.compose.runtime.currentComposer), 0
)

/** A contact in the picker: its name and the address on the chosen chain. */
@Composable
fun ContactRow(contact: ContactEntity, address: ContactAddress, highlight: Boolean, onClick: () -> Unit) {
    Row(
        Modifier.fillMaxWidth().clickable { onClick() }.padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        AddressInputScreens.BlockchainIconLabel(address.networkKey.baseChain, null, 36.dp)
        Column(Modifier.weight(1f)) {
            Text(contact.name, style = TextStyle(color = textPrimary(), fontSize = 15.sp, fontWeight = if (highlight) FontWeight.Bold else FontWeight.SemiBold, fontFamily = AppFonts.primary))
            Text(
                address.address, maxLines = 1, overflow = TextOverflow.Ellipsis,
                style = TextStyle(color = textSecondary(), fontSize = 12.sp, fontFamily = AppFonts.mono)
            )
        }
    }
}

/** The chain icon, with the token's image when it has one; [size] in dp. */
@Composable
fun TokenIcon(chain: Blockchain, imageUrl: String?, size: Float) = AddressInputScreens.BlockchainIconLabel(chain, imageUrl, size.dp)
