package app.ui.actions

import kotlinx.coroutines.CoroutineScope

class AppStateCollectorCoroutine(
    val viewModel: AppViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(
        scope: CoroutineScope,
    ) {
        // collect suspends for as long as languageFlow is active. Each emitted language is copied
        // into languageState.
        viewModel.repository.languageFlow.collect(StateCollector(viewModel, 0))
    }
}

/** The job that AppViewModel starts under this name: it keeps languageState on the stored language. */
typealias StartupJob = AppStateCollectorCoroutine
