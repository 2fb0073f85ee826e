/*
 * Stores the contact with its address list replaced through withAddresses. The class holds the
 * arguments so that the save can run later.
 */
package app.wallet.ui3

import app.briveno.wallet.core.models.ContactAddress
import app.briveno.wallet.core.models.ContactEntity
import app.ui.actions.AppViewModel

suspend fun saveContactAddresses(
    repository: AppViewModel,
    contact: ContactEntity,
    addresses: ArrayList<ContactAddress>
) {
    repository.contactDao.update(contact.withAddresses(addresses))
}

/** saveContactAddresses as the address handlers build it, to run later. */
class SaveContactAddressesCoroutine(
    private val repository: AppViewModel,
    private val contact: ContactEntity,
    private val addresses: List<ContactAddress>,
) {
    /**
     * The ArrayList copy is made when run is called, so any changes to the underlying list before
     * then are the ones saved.
     */
    suspend fun run() = saveContactAddresses(repository, contact, ArrayList(addresses))
}
