/*
 * Wraps a fixed string. Kinds 0 to 3 return Boolean predicates for filtering lists; any other kind
 * writes accessibility semantics.
 */
package browser

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import app.briveno.wallet.core.tonconnect.TonConnectManager
import app.briveno.wallet.core.tonconnect.TonConnectSessionData
import app.briveno.wallet.core.tonconnect.TonConnectSessionStore

class TonConnectCallback(private val value: String, private val kind: Int) : kotlin.jvm.functions.Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any =
        when (kind) {
            // Plain equality against the bookmark's id.
            0 -> (p1 as Bookmark).id == value
            // The stored value goes first and the session second.
            1 -> TonConnectManager.matchesSessionId(value, p1 as TonConnectSessionData)
            2 -> TonConnectSessionStore.hasWalletId(value, p1 as TonConnectSessionData)
            3 -> TonConnectSessionStore.hasSessionId(value, p1 as TonConnectSessionData)
            else -> {
                // Any other kind makes the node an image, with value as its description.
                val receiver = p1 as SemanticsPropertyReceiver
                receiver.contentDescription = value
                receiver.role = Role.Image
                // Returns Unit, because the Function1 return type is Any.
                Unit
            }
        }
}
