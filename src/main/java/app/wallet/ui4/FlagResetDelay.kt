/*
 * Turns a true flag false after a 1400 ms pause; cancelling during the pause leaves it true.
 */
package app.wallet.ui4

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

// delay 1.4 s, затем reset flag
class FlagResetDelay(private val flagState: MutableState<Boolean>) {
    suspend operator fun invoke() {
        if (flagState.value) { delay(1400); flagState.value = false }
    }
}
