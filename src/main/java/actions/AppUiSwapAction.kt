package actions

import app.wallet.query.WalletRepository
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The launch block of BrowserTabTask kind 6 (a dialog's confirm over the settings store). Nothing
 * in the tree creates that kind or tells what it changes in [repository], so it changes nothing.
 */
class AppUiSwapAction(private val repository: WalletRepository, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    }
}
