/*
 * Saves the theme through the view model's repository. It stores NetworkOption.LIGHT when light is
 * true and NetworkOption.DARK otherwise.
 */
package app.wallet.ui4

import app.ui.actions.AppViewModel
import app.wallet.query.NetworkOption
import kotlinx.coroutines.CoroutineScope

class SetThemeJob(val viewModel: AppViewModel, val light: Boolean) {

    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.repository.setTheme(if (light) NetworkOption.LIGHT else NetworkOption.DARK)
    }
}
