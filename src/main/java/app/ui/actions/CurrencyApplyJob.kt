/*
 * Runs as a coroutine body: AppViewModel.setLanguage launches it in viewModelScope, and invoke
 * persists the option through the repository.
 */
package app.ui.actions

import app.wallet.query.LanguageOption
import kotlinx.coroutines.CoroutineScope

/** Stores the chosen language in the repository. */
class CurrencyApplyJob(
    private val viewModel: AppViewModel,
    private val currency: LanguageOption,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.repository.setLanguage(currency)
    }
}
