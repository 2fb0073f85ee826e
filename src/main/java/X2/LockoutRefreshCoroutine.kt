package X2

import android.content.Context
import app.briveno.wallet.core.security.SecureItemStore
import kotlinx.coroutines.CoroutineScope

/** Opens the secure store, so the lockout that PinManager reads next is the stored one. */
class LockoutRefreshCoroutine(private val context: Context) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        SecureItemStore.init(context.applicationContext)
    }
}
