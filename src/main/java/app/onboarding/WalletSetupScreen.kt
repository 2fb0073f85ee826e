package app.onboarding

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import components.PrimaryButton
import theme.textPrimary
import theme.textSecondary

/** A wallet-setup step as WalletSetupContent shows it: its title, the line under it and its button. */
class WalletSetupState(val title: String, val subtitle: String, val action: String)

/** The step's screen; the button continues. */
@Composable
fun WalletSetupScreen(state: WalletSetupState, onContinue: () -> Unit) {
    Column(Modifier.fillMaxWidth().padding(20.dp)) {
        Text(state.title, color = textPrimary())
        Text(state.subtitle, Modifier.padding(vertical = 12.dp), color = textSecondary())
        PrimaryButton(state.action, onContinue)
    }
}

/**
 * Continues from a step: with nothing chosen in [selection] the [status] line asks for a choice;
 * else the step shows [progress] and [onContinue] runs.
 */
@Suppress("UNCHECKED_CAST")
fun continueSetup(russian: Boolean, selection: MutableState<*>, onContinue: () -> Unit, progress: MutableState<*>, status: MutableState<*>) {
    if (selection.value == null) {
        (status as MutableState<Any?>).value = if (russian) "Выберите вариант" else "Choose an option"
        return
    }
    (status as MutableState<Any?>).value = null
    (progress as MutableState<Any?>).value = true
    onContinue()
}
