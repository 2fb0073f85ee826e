package sessions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.briveno.wallet.core.tonconnect.TonConnectSessionData
import app.onboarding.WalletConnectSectionContent

/** One connected dApp with its disconnect button: WalletConnectSectionContent's session row (mode 1). */
@Composable
fun ConnectedAppRow(session: TonConnectSessionData, russian: Boolean, onDisconnect: () -> Unit) =
    WalletConnectSectionContent(onDisconnect, session, russian)(currentComposer, 0)
