/*
 * Saves the language through the view model's repository. It stores LanguageOption.EN when english
 * is true and LanguageOption.RU otherwise.
 */
package app.wallet.ui4

import app.ui.actions.AppViewModel
import app.wallet.query.LanguageOption
import kotlinx.coroutines.CoroutineScope

class SetLanguageJob(val viewModel: AppViewModel, val english: Boolean) {

    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.repository.setLanguage(if (english) LanguageOption.EN else LanguageOption.RU)
    }
}
