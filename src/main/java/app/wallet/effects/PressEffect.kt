package app.wallet.effects

import android.view.View
import androidx.compose.runtime.State
import haptics.HapticType
import kotlin.coroutines.Continuation

/** The press look's effect (a LaunchedEffect on the pressed flag): a press gives [feedback]'s haptic on [view]. */
class PressEffect(
    private val view: View,
    private val feedback: HapticType,
    private val pressed: State<Boolean>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        if (pressed.value) Z0.WalletUiUtils.perform(view, feedback)
    }
}
