/*
 * Loads another wallet's name on the IO dispatcher and puts it into a Compose state.
 */
package app.wallet.ui4

import androidx.compose.runtime.MutableState
import app.briveno.wallet.core.models.WalletEntity
import app.ui.actions.AppViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun loadWalletName(
    walletId: String,
    wallet: WalletEntity,
    repository: AppViewModel,
    nameState: MutableState<String?>
) {
    // Nothing happens when walletId is the current wallet. A null lookup result also leaves
    // nameState unchanged.
    if (walletId != wallet.id) {
        val targetWallet = withContext(Dispatchers.IO) {
            LoadWalletJob(repository, walletId)
        }
        targetWallet?.let { nameState.value = it.name }
    }
}
