package app.wallet.ui3

import app.briveno.wallet.core.models.WalletEntity
import app.briveno.wallet.core.services.WalletService
import app.wallet.ui.ValueSetter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the active wallet and, if there is one and an activity is present,
 * continues on the main thread. Any failure is ignored.
 */
class WalletSelectLauncher(
    private val walletService: WalletService,
    private val activity: androidx.fragment.app.C_2?,
    private val flag: Boolean,
    private val valueSetter: ValueSetter,
) : suspend (CoroutineScope) -> Unit {

    /**
     * A null active wallet ends the task quietly, and any exception is swallowed, so callers never
     * see a failure.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val entity: WalletEntity = walletService.getActive() ?: return
            val activity = activity
            if (activity != null) {
                // Only the follow-up task runs on the main thread; the wallet lookup stays on the
                // caller's dispatcher.
                withContext(Dispatchers.Main, WalletSelectMainTask(activity, entity, flag, valueSetter))
            }
        } catch (e: Exception) {
        }
    }
}
