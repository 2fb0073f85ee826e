package parsing

import androidx.compose.runtime.Composer
import app.briveno.wallet.core.tonconnect.TonConnectSessionData
import w0.callComposable

/** sessions.ConnectedAppRow under the name ComposeCallAdapter calls it by, with its composer. */
object WireParsing {
    @JvmStatic
    fun ConnectedAppRow(session: TonConnectSessionData, russian: Boolean, onDisconnect: () -> Any?, composer: Composer, changed: Int) =
        callComposable(composer) { sessions.ConnectedAppRow(session, russian) { onDisconnect() } }
}
