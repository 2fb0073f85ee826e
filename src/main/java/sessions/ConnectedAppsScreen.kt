/*
 * Shows the apps connected to one wallet. At the top is a header with a back button and a bold
 * title. A notice appears when the wallet has no sessions, and below it is a lazy list whose items
 * ScannedUrHandler adds from those sessions. Every label is Russian or English by the russian
 * flag, and the colours come from the theme helpers that read LocalDarkTheme.
 */
package sessions

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.briveno.wallet.core.tonconnect.TonConnectManager
import b3.ScannedUrHandler
import theme.screenBackground
import theme.textPrimary
import theme.textSecondary

/**
 * The dApps connected to the wallet [walletId] (ScannedUrHandler kind 0: a row each, whose button
 * disconnects it); the list follows the manager's sessions.
 */
@Composable
fun ConnectedAppsScreen(manager: TonConnectManager, walletId: String, russian: Boolean, onBack: () -> Any?) {
    // Remembered for the life of this composable and handed to ScannedUrHandler along with the
    // manager and the sessions.
    val scope = rememberCoroutineScope()
    // Read again on each composition, so the notice and the list show whatever sessionsForWallet
    // returns at that time.
    val sessions = manager.sessionsForWallet(walletId)
    Column(Modifier.fillMaxSize().screenBackground().statusBarsPadding()) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton({ onBack() }) { Icon(Icons.AutoMirrored.Filled.ArrowBack, if (russian) "Назад" else "Back", tint = textPrimary()) }
            Text(
                if (russian) "Подключённые приложения" else "Connected Apps",
                style = TextStyle(color = textPrimary(), fontSize = 20.sp, fontWeight = FontWeight.Bold),
            )
        }
        // With no sessions the notice appears, and the LazyColumn below is still composed, only
        // with no items.
        if (sessions.isEmpty()) {
            Text(
                if (russian) "Нет подключений" else "No connected apps", Modifier.padding(24.dp),
                style = TextStyle(color = textSecondary(), fontSize = 14.sp),
            )
        }
        // ScannedUrHandler with kind 0 yields a function that is applied to this LazyListScope to
        // add the rows.
        LazyColumn(Modifier.fillMaxSize()) { ScannedUrHandler(0, sessions, scope, manager, russian)(this) }
    }
}
