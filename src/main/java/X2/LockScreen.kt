/*
 * Draws the PIN lock screen and drives its checks. A one-time effect runs LockoutCheckCoroutine,
 * BooleanLoadCoroutine and UnlockDialogCoroutine in that order. A second effect restarts the
 * countdown whenever lockedOut changes. Key presses fill pin up to six digits and then launch
 * PinVerifyCoroutine, which is handed every state it reports through.
 */
package X2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.onboarding.PinDots
import app.onboarding.pinKeypad
import app.ui.actions.AppViewModel
import kotlinx.coroutines.launch
import theme.ErrorLight
import theme.screenBackground

/**
 * The lock screen: six PIN digits checked by [PinVerifyCoroutine], the error and the lockout
 * countdown, and the biometric prompt when that setting is on (shown once on its own).
 */
@Composable
fun LockContent(appViewModel: AppViewModel) {
    val context = LocalContext.current
    val view = LocalView.current
    val isRussian = appViewModel.isRussian()
    val scope = rememberCoroutineScope()
    val pin = remember { mutableStateOf("") }
    val loading = remember { mutableStateOf(false) }
    val showingError = remember { mutableStateOf(false) }
    val errorMessage = remember { mutableStateOf("") }
    val lockoutTimer = remember { mutableLongStateOf(0L) }
    val lockedOut = remember { mutableStateOf(false) }
    val biometricEnabled = remember { mutableStateOf(false) }
    val promptShown = remember { mutableStateOf(false) }
    // Keyed on Unit, so the three steps run once when the screen enters composition, not on each
    // recomposition, each finishing before the next starts.
    LaunchedEffect(Unit) {
        LockoutCheckCoroutine(context, lockedOut, lockoutTimer)(this)
        BooleanLoadCoroutine(appViewModel, biometricEnabled)(this)
        UnlockDialogCoroutine(appViewModel, context, isRussian, promptShown, lockedOut)(this)
    }
    // Keyed on lockedOut.value: each change cancels the running LockoutTimerCoroutine and starts a
    // new one for the current state.
    LaunchedEffect(lockedOut.value) { LockoutTimerCoroutine(lockedOut, lockoutTimer)(this) }
    Column(
        Modifier.fillMaxSize().screenBackground().statusBarsPadding().padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Text(if (isRussian) "Введите PIN" else "Enter PIN", fontSize = 22.sp, fontWeight = FontWeight.Bold)
        PinDots(pin.value.length)
        // The lockout message takes precedence over a PIN error, so at most one of the two is
        // shown.
        if (lockedOut.value) {
            val seconds = lockoutTimer.longValue
            Text(if (isRussian) "Попробуйте через $seconds с" else "Try again in $seconds s", color = ErrorLight)
        } else if (showingError.value) {
            Text(errorMessage.value, color = ErrorLight)
        }
        pinKeypad(
            MaterialTheme.typography,
            { key ->
                if (!loading.value && !lockedOut.value && pin.value.length < 6) {
                    pin.value += key
                    if (pin.value.length == 6) {
                        // Loading is set before the launch, so a press arriving before the
                        // coroutine starts is already rejected by the guard above.
                        loading.value = true
                        scope.launch(
                            block = PinVerifyCoroutine(
                                view, appViewModel, isRussian, context, pin.value, loading, pin,
                                showingError, errorMessage, lockoutTimer, lockedOut,
                            ),
                        )
                    }
                }
            },
            { pin.value = pin.value.dropLast(1) },
        )
        // The biometric button appears only after BooleanLoadCoroutine has set biometricEnabled.
        if (biometricEnabled.value) {
            Row(Modifier.clickable(onClick = UnlockPromptAction(context, isRussian, appViewModel)).padding(12.dp)) {
                with(PinButtonContent(0, context, isRussian)) { Content() }
            }
        }
    }
}
