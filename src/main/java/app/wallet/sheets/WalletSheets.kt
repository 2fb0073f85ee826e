package app.wallet.sheets

import androidx.compose.runtime.Composer
import app.briveno.wallet.core.tonconnect.TonConnectManager
import sessions.ConnectedAppsScreen
import w0.callComposable

/** The wallet's sheets as the decompiled sheet content calls them, with their composer. */
object WalletSheets {
    /** The TON Connect sessions of [walletId] with their disconnect (ConnectedAppsScreen); [onDismiss] closes it. */
    @JvmStatic
    fun tonConnectSheet(manager: TonConnectManager, walletId: String, isRussian: Boolean, onDismiss: () -> Any?, composer: Composer, changed: Int) =
        callComposable(composer) { ConnectedAppsScreen(manager, walletId, isRussian, onDismiss) }
}
