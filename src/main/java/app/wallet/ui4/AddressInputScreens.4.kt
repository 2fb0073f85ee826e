package app.wallet.ui4

import android.content.ClipboardManager
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentPaste
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.briveno.wallet.core.models.Blockchain
import Z0.WalletUiUtils
import theme.AppFonts
import theme.ThemeColors
import validation.ValidationState

/**
 * Composables for recipient address entry and labeled address rows.
 */
object AddressInputScreens {


    /**
     * Recipient address input with paste and QR scan actions.
     * Shows a preview card for an address book recipient or a validated address,
     * otherwise an inline input field with a blockchain-specific placeholder.
     */

    @androidx.compose.runtime.Composable
    fun AddressInputField(
        address: String,
        onAddressChange: (String) -> Unit,
        validationState: ValidationState,
        blockchain: Blockchain,
        accentColor: androidx.compose.ui.graphics.Color,
        isRu: Boolean,
        context: android.content.Context,
        recipientName: String,
        validatedAddress: String?,
        isAddressBookRecipient: Boolean,
        onClear: () -> Unit,
        onScanQr: () -> Unit
    ) {
        // The 8dp spacing separates the header row from whichever content branch is shown below
        // it.
        Column(
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = if (isRu) "Получатель" else "Recipient",
                        style = TextStyle(
                            color = ThemeColors.textPrimary,
                            fontSize = 13.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = AppFonts.Primary
                        )
                    )

                    Row(
                        horizontalArrangement = Arrangement.spacedBy(12.dp)
                    ) {
                        Row(
                            modifier = Modifier
                                .clip(RoundedCornerShape(8.dp))
                                .clickable {
                                    // The safe cast yields null if the service is not a
                                    // ClipboardManager, and the paste tap then does nothing.
                                    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                                    val clip = clipboard?.primaryClip
                                    // Only the first clip item is read. A null or empty clip gives
                                    // null, so the current address is left unchanged.
                                    val clipText = if (clip != null && clip.itemCount > 0) {
                                        // Non-text items such as URIs have null text. toString
                                        // drops any styling spans from the copied CharSequence.
                                        clip.getItemAt(0).text?.toString()
                                    } else null
                                    // Blank or missing clipboard text never clears or overwrites
                                    // what the user has already typed.
                                    if (!clipText.isNullOrBlank()) {
                                        // Trimming removes whitespace and line breaks picked up
                                        // when copying. For example, " bc1q...\n" becomes
                                        // "bc1q...".
                                        onAddressChange(clipText.trim())
                                    }
                                }
                                .padding(horizontal = 6.dp, vertical = 2.dp),
                            horizontalArrangement = Arrangement.spacedBy(4.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Icon(
                                imageVector = Icons.Filled.ContentPaste,
                                contentDescription = "Paste",
                                modifier = Modifier.size(14.dp),
                                tint = accentColor
                            )
                            Text(
                                text = if (isRu) "Вставить" else "Paste",
                                style = TextStyle(
                                    color = accentColor,
                                    fontSize = 13.sp,
                                    fontWeight = FontWeight.SemiBold,
                                    fontFamily = AppFonts.Primary
                                )
                            )
                        }
                        // The icon uses a platform drawable, so its look follows the device's
                        // Android resources.
                        Icon(
                            painter = painterResource(android.R.drawable.ic_menu_camera),
                            contentDescription = "Scan QR",
                            modifier = Modifier
                                .size(18.dp)
                                .clip(RoundedCornerShape(4.dp))
                                .clickable { onScanQr() },
                            tint = accentColor
                        )
                    }
                }

                when {
                    // Branch order matters. An address book recipient wins over the validation
                    // state, so its card shows even when the state is also VALID.
                    isAddressBookRecipient -> {
                        WalletUiUtils.WalletCard(
                            modifier = Modifier.fillMaxWidth()
                        ) {
                            AddressBookRecipientContent(
                                address = address,
                                onRemove = onClear,
                                isRu = isRu
                            )
                        }
                    }
                    validationState == ValidationState.VALID -> {
                        // If no validated address is supplied, the card falls back to the raw
                        // input without surrounding whitespace.
                        val validated = validatedAddress ?: address.trim()
                        WalletUiUtils.WalletCard(
                            modifier = Modifier.fillMaxWidth()
                        ) {
                            AddressBookAddContent(
                                blockchain = blockchain,
                                onClear = onClear,
                                recipientName = recipientName,
                                validatedAddress = validated,
                                isRu = isRu
                            )
                        }
                    }
                    else -> { // inline input field with a blockchain-specific placeholder
                        // This when is an expression over the enum with no else branch. Adding a
                        // Blockchain value will not compile until it gets a placeholder here.
                        val placeholder = when (blockchain) {
                            Blockchain.BITCOIN -> if (isRu) "bc1q... или 1... или 3..." else "bc1q... or 1... or 3..."
                            Blockchain.ETHEREUM, Blockchain.BNB -> "0x..."
                            Blockchain.TRON -> "T..."
                            Blockchain.SOLANA -> "Base58..."
                            Blockchain.TON -> if (isRu) "Адрес или домен .ton / .t.me" else "Address or .ton / .t.me domain"
                        }
                        SectionWithTitle(
                            value = address,
                            onValueChange = onAddressChange,
                            placeholder = placeholder,
                            isRu = isRu,
                            monospace = true,
                            keyboardOptions = KeyboardOptions(
                                keyboardType = KeyboardType.Text,
                                imeAction = ImeAction.Next
                            ),
                            trailingIcon = if (address.isNotEmpty()) {{
                                // The 44dp box gives a touch target much larger than the 14sp
                                // glyph. With indication null, tapping shows no ripple.
                                Box(
                                    modifier = Modifier
                                        .size(44.dp)
                                        .clickable(
                                            indication = null,
                                            interactionSource = remember { MutableInteractionSource() },
                                            onClick = onClear
                                        ),
                                    contentAlignment = Alignment.Center
                                ) {
                                    Text(
                                        text = "✕",
                                        color = ThemeColors.textPrimary.copy(alpha = 0.6f),
                                        fontSize = 14.sp
                                    )
                                }
                            }} else null
                        )
                    }
                }
            }
    }

    // ═══════════════════════════════════════════════════════════════════════════════════════
    // HELPER COMPOSABLES
    // ═══════════════════════════════════════════════════════════════════════════════════════

    /**
     * Entry card with rounded corners; [blockchain] and [balance] are not used by the layout.
     */
    @androidx.compose.runtime.Composable
    fun AddressInputHint(
        text: String,
        onTextChange: (String) -> Unit,
        blockchain: Blockchain,
        balance: Double,
        accentColor: androidx.compose.ui.graphics.Color,
        isRu: Boolean,
        symbol: String,
        onMaxClick: () -> Unit
    ) {
        WalletUiUtils.WalletCard(
                modifier = Modifier.fillMaxWidth(),
                cornerRadius = 18.dp
            ) {
                // Only text, symbol, accent color, language flag and the max handler reach the
                // content.
                AmountInputContent(
                    accentColor = accentColor,
                    text = text,
                    onTextChange = onTextChange,
                    symbol = symbol,
                    isRu = isRu,
                    onMaxClick = onMaxClick
                )
            }
    }

    /**
     * Labeled address row with optional status text and color dot.
     */
    @androidx.compose.runtime.Composable
    fun LabeledAddressRow(
        label: String,
        address: String,
        statusText: String? = null,
        textColor: androidx.compose.ui.graphics.Color = ThemeColors.textSecondary,
        dotColor: androidx.compose.ui.graphics.Color? = null
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 15.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = label,
                style = TextStyle(
                    color = ThemeColors.labelText,
                    fontSize = 14.sp,
                    fontFamily = AppFonts.Primary
                ),
                modifier = Modifier.width(110.dp)
            )
            // The weight gives the address column all the width left after the label, so long
            // addresses wrap inside it.
            Column(
                modifier = Modifier.weight(1f),
                horizontalAlignment = Alignment.End
            ) {
                Row(
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    if (dotColor != null) {
                        Box(
                            modifier = Modifier
                                .size(8.dp)
                                .clip(CircleShape)
                                .background(dotColor, RectangleShape)
                        )
                        // The gap is added only alongside the dot, so a row without a dot keeps
                        // the address flush against the right edge.
                        Spacer(modifier = Modifier.width(7.dp))
                    }
                    Text(
                        text = address,
                        style = TextStyle(
                            color = textColor,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = AppFonts.Primary
                        ),
                        textAlign = TextAlign.End
                    )
                }
                // Optional status line
                if (statusText != null) {
                    // The status line sits under the address and is right-aligned with it.
                    Text(
                        text = statusText,
                        style = TextStyle(
                            color = ThemeColors.hintText,
                            fontSize = 12.sp,
                            fontFamily = AppFonts.Secondary
                        ),
                        textAlign = TextAlign.End
                    )
                }
            }
        }
    }

    /** Thin separator line between labeled address rows */
    @androidx.compose.runtime.Composable
    fun AddressSeparator() {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .height(0.5.dp)
                .background(ThemeColors.textPrimary.copy(alpha = 0.15f), RectangleShape)
        )
    }

}
