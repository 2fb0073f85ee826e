package app.wallet.ui4

import app.briveno.wallet.core.models.Blockchain
import app.ui.actions.AppViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * Creates a new wallet with the confirmed [pin] (the PIN is set only with the first wallet), then
 * clears the PIN field for a next entry.
 */
class AddWalletCoroutine(
    private val pin: String,
    private val chain: Blockchain,
    private val name: String,
    private val viewModel: AppViewModel,
    private val pinState: w0.U_2<Any?>,
    private val flagState: w0.U_2<Any?>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            withContext(Dispatchers.IO) { viewModel.walletService.createWallet(name, "", pin) }
            viewModel.finishWalletSetup(viewModel.isRussian())
        } finally {
            pinState.value = ""
            flagState.value = false
        }
    }
}
