package app.onboarding

import app.ui.actions.AppViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The launch that NavHostBuilder kind 3 starts once the user confirmed an action at the
 * biometric prompt (ConfirmDialogAction): it runs the confirmed action [onDone] in the screen's scope.
 */
class NavigateOnAccountChangeLaunch(
    private val viewModel: AppViewModel,
    private val onDone: () -> Any?,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        onDone()
    }
}
