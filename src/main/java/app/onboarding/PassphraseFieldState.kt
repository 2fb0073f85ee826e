package app.onboarding

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/** Whether the passphrase field shows what was typed: its eye button flips [visible]. */
class PassphraseFieldState {
    var visible by mutableStateOf(false)
}
