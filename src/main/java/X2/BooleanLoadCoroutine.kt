/*
 * Reads the biometricEnabled flow once, suspending until its first value arrives, and stores that
 * value in the given Compose state; later emissions are ignored.
 */
package X2

import app.ui.actions.AppViewModel
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

class BooleanLoadCoroutine(private val walletSession: AppViewModel, private val stateHolder: MutableState<Boolean>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        stateHolder.value = walletSession.repository.biometricEnabled.first()
    }
}
