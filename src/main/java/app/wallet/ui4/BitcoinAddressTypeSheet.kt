/*
 * Builds the bottom-sheet content that lets the user pick a Bitcoin address type. A title sits
 * above one row per BitcoinAddressType entry, and the row whose key equals selectedType is
 * highlighted with a radio dot. Each row also shows a shortened form of the wallet's stored
 * address for that type, if one exists. Tapping a row gives a Select haptic and passes the type to
 * onSelect; the sheet keeps no selection state of its own, so the caller must update selectedType.
 */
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
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.briveno.wallet.core.models.WalletEntity
import bitcoin.BitcoinAddressType
import theme.textPrimary
import theme.textSecondary
import haptics.HapticType
import components.hapticClickable
import theme.Palette as AppColors
import theme.AppFonts
import theme.LocalDarkTheme as LocalIsDarkTheme

// ── Bitcoin address type picker ───────────────────────────────────────────────

@Composable
fun BitcoinAddressTypeSheet(
    isRussian: Boolean,
    selectedType: String,
    wallet: WalletEntity?,
    color: Color,
    onSelect: (BitcoinAddressType) -> Unit,
) {
    // The bottom padding of 32 dp leaves space below the last row, and the side padding lines the
    // title up with the rows.
    Column(Modifier.fillMaxWidth().padding(start = 20.dp, end = 20.dp, bottom = 32.dp)) {

        // The title colour comes straight from the dark-theme flag rather than from textPrimary,
        // which the rows use.
        Text(
            if (isRussian) "Тип адреса Bitcoin" else "Bitcoin address type",
            Modifier.padding(bottom = 16.dp),
            style = TextStyle(
                color = if (LocalIsDarkTheme.current) AppColors.titleDark else AppColors.titleLight,
                fontSize = 17.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = AppFonts.sans,
            ),
        )

        // Rows follow the enum's declaration order.
        for (type in BitcoinAddressType.entries) {
            // Matching is by key string, so a selectedType that matches no entry leaves every row
            // unselected.
            val isSelected = selectedType == type.key
            // The lookup key is the prefix plus the type key. A null wallet or a missing entry
            // gives an empty string, which hides the address line below.
            val address = wallet?.addresses?.get("bitcoin_${type.key}") ?: ""

            // Modifier order matters here. The outer bottom padding is applied before the clip, so
            // the gap between rows stays outside the highlight. The clip comes before the
            // background and the click, so both the tint and the ripple have rounded corners. The
            // inner padding comes last, so the whole padded area can be tapped.
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(bottom = 8.dp)
                    .clip(RoundedCornerShape(14.dp))
                    .then(if (isSelected) Modifier.background(color.copy(0.08f)) else Modifier)
                    .hapticClickable(haptic = HapticType.Select) { onSelect(type) }
                    .padding(horizontal = 14.dp, vertical = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Radio ring with a filled dot for the selected type
                Box(
                    Modifier
                        .size(20.dp)
                        .clip(CircleShape)
                        .border(
                            2.dp,
                            if (isSelected) color
                            else if (LocalIsDarkTheme.current) AppColors.borderDark else AppColors.borderLight,
                            CircleShape,
                        ),
                    contentAlignment = Alignment.Center,
                ) {
                    // The dot is drawn only for the selected row, and the parent's
                    // contentAlignment centres it inside the 20 dp ring.
                    if (isSelected) Box(Modifier.size(10.dp).clip(CircleShape).background(color))
                }
                // weight(1f) lets the text take all the width left after the ring and the spacing.
                Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(2.dp)) {
                    Text(
                        type.title,
                        style = TextStyle(
                            color = textPrimary(),
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Medium,
                            fontFamily = AppFonts.sans,
                        ),
                    )
                    // Missing addresses produce no second line, so those rows are shorter.
                    if (address.isNotEmpty())
                        // Keeps the first 10 and the last 6 characters. A 42-character address
                        // shows as 17 characters. For an address shorter than 16 characters, the
                        // two parts overlap and repeat some characters.
                        Text(
                            "${address.take(10)}…${address.takeLast(6)}",
                            style = TextStyle(
                                color = textSecondary(),
                                fontSize = 12.sp,
                                fontFamily = AppFonts.mono,
                            ),
                        )
                }
            }
        }
    }
}
