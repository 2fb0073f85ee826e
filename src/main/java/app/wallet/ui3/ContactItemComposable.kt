/*
 * Renders one lazy-list row: it looks up the contact at index and shows it with a ContactAction
 * bound to that contact and the shared loading state.
 */
package app.wallet.ui3

import app.briveno.wallet.core.models.ContactEntity
import app.wallet.actions.ContactAction
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

class ContactItemComposable(
    private val contacts: List<ContactEntity>,
    private val loadingState: MutableState<String?>
) {
    @Composable
    operator fun invoke(
        listScope: LazyItemScope,
        index: Int
    ) {
        val contact = contacts[index]
        // Keyed on the contact, so the action is rebuilt only when a different contact lands at
        // this index.
        val action = remember(contact) {
            ContactAction(
                contact = contact,
                loadingState = loadingState
            )
        }
        ContactListItem(contact = contact, action = action)
    }
}
