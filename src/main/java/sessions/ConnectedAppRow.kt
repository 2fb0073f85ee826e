package sessions

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.briveno.wallet.core.tonconnect.TonConnectSessionData
import components.hapticClickable
import image.RemoteImage
import theme.Accent
import theme.BrowserUi

/** One connected dApp: its icon, name and address, and a button that ends the session. */
@Composable
fun ConnectedAppRow(session: TonConnectSessionData, russian: Boolean, onDisconnect: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier.size(40.dp).clip(CircleShape).background(BrowserUi.getIconBackgroundColor()),
            contentAlignment = Alignment.Center
        ) {
            if (session.dAppIconUrl.isNotEmpty()) {
                RemoteImage(session.dAppIconUrl, null, Modifier.size(40.dp).clip(CircleShape), ContentScale.Crop)
            }
        }
        Spacer(Modifier.width(12.dp))
        Column(modifier = Modifier.weight(1f)) {
            Text(text = session.dAppName, color = BrowserUi.getHintColor(), fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
            Text(
                text = session.dAppUrl.removePrefix("https://").removePrefix("http://"),
                color = BrowserUi.getSecondaryTextColor(),
                fontSize = 13.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
        Text(
            text = if (russian) "Отключить" else "Disconnect",
            modifier = Modifier.hapticClickable(onClick = onDisconnect).padding(8.dp),
            color = Accent,
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold
        )
    }
}
