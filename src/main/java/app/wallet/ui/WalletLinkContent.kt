/*
 * Shows a linked wallet as a row: an optional name, the wallet's shortened address beneath it, and
 * a close button that calls onLinkToggleClick. The name uses the heading font at 14sp semibold in
 * the primary text colours. The address uses the body font at 12sp. It holds no state, so the
 * caller owns whatever toggling the button triggers.
 */
package app.wallet.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.wallet.format.TransactionFormatter
import theme.TextSecondaryDark as AddressTextDark
import theme.TextSecondaryLight as AddressTextLight
import theme.BodyFontFamily
import theme.LocalDarkTheme
import theme.TextPrimaryDark as NameTextDark
import theme.TextPrimaryLight as NameTextLight
import theme.TextSecondaryDark as SecondaryTextDark
import theme.TextSecondaryLight as SecondaryTextLight
import theme.HeadingFontFamily as TitleFontFamily

@Composable
fun WalletLinkContent(
    localizedName: String?,
    address: String,
    onLinkToggleClick: () -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) lets the text column take the width left over, which keeps the 32dp button at
        // the row's end.
        Column(modifier = Modifier.weight(1f)) {
            // When localizedName is null, no name line is drawn and the address stands alone.
            localizedName?.let {
                Text(
                    text = it,
                    color = if (LocalDarkTheme.current) NameTextDark else NameTextLight,
                    style = TextStyle(
                        fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = TitleFontFamily,
                    ),
                )
            }
            Text(
                text = TransactionFormatter.shortenAddress(address),
                color = if (localizedName != null) {
                    if (LocalDarkTheme.current) SecondaryTextDark else SecondaryTextLight
                } else {
                    if (LocalDarkTheme.current) AddressTextDark else AddressTextLight
                },
                style = TextStyle(
                    fontSize = 12.sp,
                    fontFamily = BodyFontFamily,
                ),
            )
        }
        IconButton(
            onClick = onLinkToggleClick,
            modifier = Modifier.size(32.dp),
        ) {
            // With contentDescription null, accessibility services get no label for this icon.
            Icon(Icons.Default.Close, contentDescription = null)
        }
    }
}
