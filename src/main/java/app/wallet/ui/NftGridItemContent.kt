/*
 * Composable body of one wallet list row. It takes the row's index rather than the wallet itself,
 * so it can tell from the full list whether a divider follows.
 */
package app.wallet.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.briveno.wallet.core.models.WalletEntity
import app.wallet.format.shortenAddress
import theme.AppFonts
import theme.dividerColor
import theme.textSecondary

/** Row [index] of a wallet list: the wallet's name in [titleColor] (packed) and its short address; a divider under all but the last of [all]. */
@Composable
fun NftGridItemContent(wallets: List<WalletEntity>, all: List<WalletEntity>, titleColor: Long, index: Int) {
    // wallets is indexed here, while all decides the divider. index must be valid in wallets, and
    // the two lists must line up for the last row to drop its divider.
    val wallet = wallets[index]
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp)) {
        Text(wallet.name, style = TextStyle(color = Color(titleColor.toULong()), fontSize = 15.sp, fontWeight = FontWeight.SemiBold, fontFamily = AppFonts.primary))
        // A wallet with an empty primary address shows only its name, so that row is shorter.
        if (wallet.primaryAddress.isNotEmpty()) {
            Text(shortenAddress(wallet.primaryAddress), style = TextStyle(color = textSecondary(), fontSize = 12.sp, fontFamily = AppFonts.mono))
        }
    }
    // With three wallets, rows 0 and 1 get a divider and row 2 gets none. A list of one wallet
    // gets none.
    if (index < all.size - 1) HorizontalDivider(color = dividerColor())
}
