/*
 * Inserts a contact with a fresh random UUID as its id and its addresses encoded by
 * ContactEntity.encodeAddresses. It then clears the loading state and publishes the new id.
 */
package app.wallet.ui3

import app.briveno.wallet.core.models.ContactAddress
import app.briveno.wallet.core.models.ContactEntity
import app.ui.actions.AppViewModel
import androidx.compose.runtime.MutableState
import java.util.UUID

suspend fun createContact(
    name: String,
    addresses: List<ContactAddress>,
    repository: AppViewModel,
    loadingState: MutableState<Boolean>,
    idState: MutableState<String>
) {
    val contact = ContactEntity(
        id = UUID.randomUUID().toString(),
        name = name,
        addressesJson = ContactEntity.encodeAddresses(addresses)
    )
    repository.contactDao.insert(contact)
    avatarGradients
    // Both states change only after the insert returns, so if the insert throws, neither state is
    // touched.
    loadingState.value = false
    idState.value = contact.id
}
