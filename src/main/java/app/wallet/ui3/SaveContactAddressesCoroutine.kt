package app.wallet.ui3

import app.briveno.wallet.core.models.ContactAddress
import app.briveno.wallet.core.models.ContactEntity
import app.ui.actions.AppViewModel

suspend fun saveContactAddresses(
    repository: AppViewModel,
    contact: ContactEntity,
    addresses: ArrayList<ContactAddress>
) {
    // Replaces the stored addresses of this contact with the given list.
    repository.contactDao.update(contact.withAddresses(addresses))
}
