/*
 * Runs LockoutRefreshCoroutine on Dispatchers.Default, then copies PinManager's remaining lockout
 * seconds into Compose state, both as a locked flag (seconds above zero) and as the countdown
 * value.
 */
package X2

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import app.briveno.wallet.core.security.PinManager
import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LockoutCheckCoroutine(private val context: Context, private val lockoutState: MutableState<Boolean>, private val lockoutTimer: MutableLongState) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // withContext suspends until the refresh block returns, so both reads below see its
        // result.
        withContext(Dispatchers.Default, LockoutRefreshCoroutine(context))
        lockoutState.value = PinManager.getLockoutSeconds() > 0L
        lockoutTimer.longValue = PinManager.getLockoutSeconds()
    }
}
