package app.wallet.actions

import androidx.compose.runtime.MutableState
import app.briveno.wallet.core.models.ContactEntity

/**
 * A tap on a contact's row in the contacts list: [loadingState], the screen's selected contact id,
 * becomes this contact's, which opens its details.
 */
class ContactAction(private val contact: ContactEntity, private val loadingState: MutableState<*>) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (loadingState as MutableState<Any?>).value = contact.id
    }
}
