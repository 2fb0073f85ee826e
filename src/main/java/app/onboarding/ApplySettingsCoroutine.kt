package app.onboarding

import app.ui.actions.AppViewModel
import app.wallet.query.LanguageOption

class ApplySettingsCoroutine(private val viewModel: AppViewModel, private val settings: LanguageOption) {
    suspend fun invokeSuspend(): Unit {
        val repo = viewModel.repository
        // Hands the chosen language option to the repository and suspends until it returns.
        repo.applySettings(settings)
    }
}
