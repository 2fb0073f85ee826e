package app.wallet.ui4

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.briveno.wallet.core.models.Blockchain
import app.briveno.wallet.core.models.ContactAddress
import app.briveno.wallet.core.models.ContactEntity
import components.GlassCard as LargeGlassCard
import components.hapticClickable
import components.cardSurface as liquidGlassModifier
import images.RemoteImage
import theme.chainColor
import theme.textTertiary as getHintColor
import theme.textSecondary as getSecondaryTextColor
import theme.DarkThemeLocal
import theme.TextSecondaryDark as LabelDark
import theme.TextSecondaryLight as LabelLight
import theme.BodyFontFamily as PrimaryFontFamily
import theme.MonoFontFamily as SecondaryFontFamily

object AddressInputScreens {

    @Composable
    fun TagLabel(
        icon: ImageVector,
        color: Color,
        text: String,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(color.copy(alpha = 0.08f), RoundedCornerShape(8.dp))
                .padding(horizontal = 12.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                imageVector = icon,
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = color,
            )
            Text(
                text = text,
                style = TextStyle(
                    color = color,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = PrimaryFontFamily,
                ),
            )
        }
    }

    @Composable
    fun ContactSearchResults(
        contacts: List<ContactEntity>,
        blockchain: Blockchain,
        query: String,
        isRu: Boolean,
        onSelect: (ContactEntity, ContactAddress) -> Unit,
    ) {
        // At most five contacts that have an address on this chain and match the query
        val matches = remember(contacts, blockchain, query) {
            // Surrounding whitespace is ignored, so a query of only spaces counts as empty and
            // lists every contact that has an address on this chain.
            val normalizedQuery = query.trim()
            // Only a contact's first address on this chain is matched and returned. A later
            // address on the same chain never matches the query and never shows here. The cap of
            // five applies after filtering and keeps the contacts' original order.
            contacts
                .mapNotNull { contact ->
                    val address = contact.addresses.firstOrNull { it.networkKey.baseChain == blockchain }
                    if (address == null) {
                        null
                    } else if (normalizedQuery.isEmpty() || contact.name.contains(normalizedQuery, ignoreCase = true) || address.address.contains(normalizedQuery, ignoreCase = true)) {
                        contact to address
                    } else {
                        null
                    }
                }
                .take(5)
        }

        // When nothing matches, nothing is emitted, not even the header, so no empty section
        // appears.
        if (matches.isEmpty()) return

        Column(
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = if (isRu) "\u041a\u043e\u043d\u0442\u0430\u043a\u0442\u044b" else "Contacts",
                style = TextStyle(
                    fontSize = 11.sp,
                    color = if (DarkThemeLocal.current) LabelDark else LabelLight,
                    fontFamily = PrimaryFontFamily,
                ),
            )
            matches.forEach { item ->
                val (contact, address) = item
                val color = chainColor(blockchain)
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .liquidGlassModifier(10.dp, 6.dp)
                        .hapticClickable(onClick = { onSelect(contact, address) })
                        .padding(horizontal = 12.dp, vertical = 10.dp),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Box(
                        modifier = Modifier
                            .size(28.dp)
                            .clip(CircleShape)
                            .background(color.copy(alpha = 0.15f), RectangleShape),
                        contentAlignment = Alignment.Center,
                    ) {
                        // An empty name yields an empty initial rather than failing.
                        Text(
                            text = contact.name.take(1).uppercase(),
                            style = TextStyle(
                                color = color,
                                fontSize = 13.sp,
                                fontWeight = FontWeight.Bold,
                                fontFamily = PrimaryFontFamily,
                            ),
                        )
                    }
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        Text(
                            text = contact.name,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = TextStyle(
                                fontSize = 13.sp,
                                fontWeight = FontWeight.Medium,
                                color = getHintColor(),
                                fontFamily = PrimaryFontFamily,
                            ),
                        )
                        // Shows the first 8 and last 6 characters. A 42-character address becomes
                        // 17 characters: 8, then "...", then 6. Addresses shorter than 14
                        // characters show some characters in both halves.
                        Text(
                            text = "${address.address.take(8)}...${address.address.takeLast(6)}",
                            maxLines = 1,
                            style = TextStyle(
                                fontSize = 10.sp,
                                color = getSecondaryTextColor(),
                                fontFamily = SecondaryFontFamily,
                            ),
                        )
                    }
                    // The icon comes from the matched address's network key, not from blockchain.
                    Icon(
                        painter = painterResource(address.networkKey.iconResId),
                        contentDescription = null,
                        modifier = Modifier.size(20.dp).clip(CircleShape),
                        tint = Color.Unspecified,
                    )
                }
            }
        }
    }

    @Composable
    fun SectionWithTitle(
        value: String,
        onValueChange: (String) -> Unit,
        title: String? = null,
        placeholder: String,
        isRu: Boolean,
        singleLine: Boolean = true,
        keyboardOptions: KeyboardOptions,
        keyboardActions: KeyboardActions = KeyboardActions.Default,
        trailingContent: (@Composable () -> Unit)? = null,
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // With a null title the header is left out entirely, along with the 8.dp gap above the
            // field.
            if (title != null) {
                Text(
                    text = title,
                    style = TextStyle(
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Medium,
                        color = if (DarkThemeLocal.current) LabelDark else LabelLight,
                        fontFamily = PrimaryFontFamily,
                    ),
                )
            }
            LargeGlassCard(modifier = Modifier.fillMaxWidth()) {
                BasicTextField(
                    value = value,
                    onValueChange = onValueChange,
                    modifier = Modifier.fillMaxWidth(),
                    singleLine = singleLine,
                    keyboardOptions = keyboardOptions,
                    keyboardActions = keyboardActions,
                    decorationBox = { innerTextField ->
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            // The weight gives the text area the remaining width, so
                            // trailingContent keeps its own size at the end of the row.
                            Box(modifier = Modifier.weight(1f)) {
                                // The placeholder is drawn beneath the inner text field in the
                                // same Box. It shows only while value is empty, whether or not the
                                // field has focus.
                                if (value.isEmpty()) {
                                    Text(text = placeholder)
                                }
                                innerTextField()
                            }
                            trailingContent?.invoke()
                        }
                    },
                )
            }
        }
    }

    @Composable
    fun BlockchainIconLabel(
        blockchain: Blockchain,
        imageUrl: String?,
        size: Dp,
    ) {
        // Read once here so the badge border colour follows the current theme.
        val isDark = DarkThemeLocal.current
        Box(
            modifier = Modifier.size(size),
            contentAlignment = Alignment.TopStart,
        ) {
            if (imageUrl != null) {
                // Token image with the chain icon as a small bordered badge
                RemoteImage(imageUrl, null, Modifier.size(size).clip(CircleShape))
                // The badge is 42% of size, so 40.dp gives 16.8.dp. Clipping before the border
                // keeps the 1.5.dp ring inside the circle, which sets the badge apart from the
                // token image beneath it.
                Icon(
                    painter = painterResource(blockchain.iconResId),
                    contentDescription = null,
                    modifier = Modifier
                        .size(size * 0.42f)
                        .align(Alignment.BottomEnd)
                        .clip(CircleShape)
                        .border(
                            1.5.dp,
                            if (isDark) Color(0xFF16273F) else Color.White,
                            CircleShape,
                        ),
                    tint = Color.Unspecified,
                )
            } else {
                // Without an image URL, the chain icon fills the whole box instead of sitting as a
                // badge.
                Icon(
                    painter = painterResource(blockchain.iconResId),
                    contentDescription = null,
                    modifier = Modifier.size(size).clip(CircleShape),
                    tint = Color.Unspecified,
                )
            }
        }
    }
}
