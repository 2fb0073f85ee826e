/*
 * Renders the session at index as a ConnectedAppRow whose disconnect action launches
 * manager.disconnect(session.id) on the given scope. The action is remembered per scope, manager
 * and session, and index must lie within sessions or the lookup throws.
 */
package b3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.briveno.wallet.core.tonconnect.TonConnectManager
import app.briveno.wallet.core.tonconnect.TonConnectSessionData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import sessions.ConnectedAppRow

@Composable
internal fun SessionItemContent(
    sessions: List<TonConnectSessionData>,
    russian: Boolean,
    index: Int,
    scope: CoroutineScope,
    manager: TonConnectManager
) {
    val session = sessions[index]
    // Disconnects the session in the background
    val onDisconnect: () -> Unit = remember(scope, manager, session) {
        { scope.launch { manager.disconnect(session.id) } }
    }
    ConnectedAppRow(session, russian, onDisconnect)
}
