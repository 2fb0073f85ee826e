package app.wallet.ui3

import app.briveno.wallet.core.security.PinManager
import kotlinx.coroutines.CoroutineScope

/** The PIN check that ValidationTask runs off the main thread. */
class ValidationCheck(private val text: String) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean = PinManager.verifyPin(text)
}
