package app.wallet.ui4

import androidx.compose.runtime.MutableState
import app.briveno.wallet.core.models.Blockchain
import app.ui.actions.AppViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Adds a watch-only wallet of [blockchain] for the address [input], named [name]: on success
 * [result] holds the wallet and [onDone] runs, on failure [error] holds the message; [loading]
 * drops either way.
 */
class AddWalletJob(
    private val onDone: Function0<*>,
    private val isRussian: Boolean,
    private val viewModel: AppViewModel,
    private val input: String,
    private val blockchain: Blockchain,
    private val name: String?,
    private val result: MutableState<Any?>,
    private val error: MutableState<Any?>,
    private val loading: MutableState<Any?>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            result.value = viewModel.walletStore.createWatchOnlyWallet(input, blockchain, name = name ?: "Watch Only")
            onDone()
        } catch (e: Exception) {
            error.value = (if (isRussian) "Ошибка: " else "Error: ") + e.message
        } finally {
            loading.value = false
        }
    }
}
