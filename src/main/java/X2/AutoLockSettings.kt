package X2

import android.content.Context
import app.briveno.wallet.core.security.PinManager
import kotlinx.coroutines.CoroutineScope

/** The PIN check of the lock screen: true when [pin] is the app PIN (PinManager counts a miss). */
class AutoLockSettings(
    @Suppress("UNUSED_PARAMETER") context: Context,
    private val pin: String,
) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean = PinManager.verifyPin(pin)
}
