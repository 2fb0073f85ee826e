package app.wallet.ui

import android.content.Context
import android.view.View
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.briveno.wallet.core.models.NFTItem
import theme.AppFonts
import theme.accentColor
import theme.textPrimary
import theme.textTertiary
import w0.callComposable

/**
 * The details card of the NFT sheet, as the sheet builds it: [expiryDate] and [daysLeft] of a
 * domain, [ownerName] once found, [textColor] (packed) for the expiry, [loading] while the expiry
 * and the wallet record are fetched, [linked] the wallet the item points at.
 */
class NftInfoCard(
    val isRussian: Boolean,
    val item: NFTItem,
    val context: Context,
    val view: View,
    val expiryDate: String,
    val daysLeft: Int?,
    val showLinked: Boolean,
    val ownerName: w0.U_2<String?>,
    val textColor: Long,
    val loading: w0.U_2<Boolean>,
    val linked: w0.U_2<String?>,
) : Function3<c0.y_2, w0.o_2, Int, Unit> {
    override fun invoke(scope: c0.y_2, composer: w0.o_2, flags: Int) = callComposable(composer) {
        NftDetailsContent(
            isRussian, item, context, view, expiryDate, daysLeft, showLinked, ownerName,
            Color(textColor.toULong()), loading, linked,
        )
    }
}

/** The owner's send row of the NFT sheet (kind 0): a tap sets [state], which opens the transfer sheet. */
class NftNoticeContent(val state: w0.U_2<Boolean>, val isRussian: Boolean, val kind: Int) :
    Function3<c0.y_2, w0.o_2, Int, Unit> {
    override fun invoke(scope: c0.y_2, composer: w0.o_2, flags: Int) = callComposable(composer) {
        Row(
            Modifier.fillMaxWidth().clickable { state.value = true }.padding(vertical = 2.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(Icons.AutoMirrored.Filled.Send, null, Modifier.size(18.dp), tint = accentColor())
            Text(
                if (isRussian) "Отправить NFT" else "Send NFT",
                Modifier.weight(1f),
                color = textPrimary(),
                style = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.SemiBold, fontFamily = AppFonts.main),
            )
            Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, null, Modifier.size(18.dp), tint = textTertiary())
        }
    }
}
