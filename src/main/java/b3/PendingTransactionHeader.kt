/*
 * Draws one row naming the dApp behind a pending TonConnect transaction: a 40dp circle holding its
 * remote icon, a 12dp gap, then the name in semibold hint colour. Only transaction.dAppIconUrl and
 * transaction.dAppName are read, and the row fills the width with 16dp padding.
 */
package b3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.briveno.wallet.core.tonconnect.TonConnectManager
import image.RemoteImage
import theme.BrowserUi

/**
 * Header of the pending transaction.
 * Shows the dApp icon and name that initiated the transaction.
 *
 * @param transaction The pending transaction data containing dApp information
 */
@Composable
fun PendingTransactionHeader(transaction: TonConnectManager.PendingTransaction) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // dApp icon on a circular placeholder background
        Box(
            modifier = Modifier
                .size(40.dp)
                .clip(CircleShape)
                .background(BrowserUi.getIconBackgroundColor()),
            contentAlignment = Alignment.Center
        ) {
            // An empty URL skips the image entirely, but the box still paints its circular
            // background, so the name stays in the same place with or without an icon.
            if (transaction.dAppIconUrl.isNotEmpty()) {
                // The image is clipped to the same 40dp circle as the box, and Crop scaling lets a
                // non-square icon fill the circle.
                RemoteImage(
                    transaction.dAppIconUrl,
                    null,
                    Modifier.size(40.dp).clip(CircleShape),
                    ContentScale.Crop
                )
            }
        }
        Spacer(modifier = Modifier.width(12.dp))
        // dApp name
        Text(
            text = transaction.dAppName,
            color = BrowserUi.getHintColor(),
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold
        )
    }
}
