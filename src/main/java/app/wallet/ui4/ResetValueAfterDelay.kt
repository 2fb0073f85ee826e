package app.wallet.ui4

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/** Clears [state] after 1.4 s, as FlagResetDelay does for a flag. */
class ResetValueAfterDelay(private val state: MutableState<*>) {
    @Suppress("UNCHECKED_CAST")
    suspend fun run() {
        delay(1400)
        (state as MutableState<Any?>).value = null
    }
}
