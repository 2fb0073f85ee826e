package app.ui.actions

import android.content.Context
import app.briveno.wallet.core.services.PushRegistration
import kotlinx.coroutines.flow.FlowCollector

/**
 * Registers or unregisters push notifications.
 * Kind 0 reacts to a set (unregister when it is empty), any other kind to a boolean setting.
 */
class PushRegistrationCollector(private val context: Context, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            // Kind 0 expects a Set and any other kind a Boolean; any other value type makes the
            // cast throw.
            0 -> if ((value as Set<*>).isEmpty()) PushRegistration.unregister(context) else PushRegistration.register(context)
            else -> if (value as Boolean) PushRegistration.register(context) else PushRegistration.unregister(context)
        }
    }
}
