/*
 * Counts down an active lockout: once per second it copies PinManager's remaining seconds into
 * state, and it clears the locked flag once they reach zero.
 */
package X2

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import app.briveno.wallet.core.security.PinManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class LockoutTimerCoroutine(private val lockoutState: MutableState<Boolean>, private val lockoutTimer: MutableLongState) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Does nothing when not locked; the first poll comes one second after start.
        if (!lockoutState.value) return
        delay(1_000L)
        while (true) {
            lockoutTimer.longValue = PinManager.getLockoutSeconds()
            if (lockoutTimer.longValue <= 0L) {
                lockoutState.value = false
            }
            // Also exits if the flag was cleared elsewhere during the delay. For example, readings
            // of 2, 1 and 0 end the loop on the third tick.
            if (!lockoutState.value) return
            delay(1_000L)
        }
    }
}
