package app.onboarding

import app.ui.actions.AppViewModel
import app.wallet.query.LanguageOption
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class ApplySettingsCoroutine(private val viewModel: AppViewModel, private val settings: LanguageOption) : suspend (CoroutineScope) -> Unit {
    /** As the launch sites build it, with the continuation of a new coroutine (null). */
    constructor(viewModel: AppViewModel, settings: LanguageOption, completion: Continuation<*>?) : this(viewModel, settings)

    override suspend fun invoke(scope: CoroutineScope) = invokeSuspend()

    suspend fun invokeSuspend(): Unit {
        val repo = viewModel.repository
        // Hands the chosen language option to the repository and suspends until it returns.
        repo.applySettings(settings)
    }
}
