package X2

import app.ui.actions.AppViewModel

/**
 * The end of a biometric unlock prompt: a success unlocks; a failure or "Use PIN" leaves the lock
 * screen. Kind 0 is the prompt the button opens, kind 1 the one shown on its own.
 */
class UnlockPromptCallback(private val viewModel: AppViewModel, private val kind: Int) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success) viewModel.unlock()
    }
}
