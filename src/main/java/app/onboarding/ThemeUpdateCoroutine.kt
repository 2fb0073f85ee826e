/*
 * Maps the light flag to a theme mode, LIGHT when true and DARK otherwise, and saves it through
 * the view model's repository.
 */
package app.onboarding

import app.ui.actions.AppViewModel
import app.wallet.query.ThemeMode

class ThemeUpdateCoroutine(private val viewModel: AppViewModel, private val lightTheme: Boolean) {
    suspend fun invokeSuspend(): Unit {
        viewModel.repository.setTheme(
            if (lightTheme) ThemeMode.LIGHT else ThemeMode.DARK
        )
    }
}
