package app.wallet.ui4

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.briveno.wallet.core.models.WalletEntity
import theme.AppFonts

/** The sticky header of a wallet list: the number of [wallets] in [titleColor] on [headerColor] (both packed). */
@Composable
fun StickyHeaderItem(headerColor: Long, wallets: List<WalletEntity>, titleColor: Long) {
    Text(
        wallets.size.toString(),
        Modifier.fillMaxWidth().background(Color(headerColor.toULong())).padding(horizontal = 16.dp, vertical = 8.dp),
        style = TextStyle(color = Color(titleColor.toULong()), fontSize = 12.sp, fontWeight = FontWeight.SemiBold, fontFamily = AppFonts.primary),
    )
}

/** The gap at the end of a list, [height] dp high ([changed] as the compiled call passes it). */
@Composable
fun SpacerItem(height: Float, @Suppress("UNUSED_PARAMETER") changed: Int) {
    Spacer(Modifier.height(height.dp))
}
