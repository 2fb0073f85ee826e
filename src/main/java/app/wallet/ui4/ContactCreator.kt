/*
 * Builds a contact with a random UUID id and one address whose network key comes from the given
 * blockchain, inserts it through the view model's contact DAO, then writes the name and false into
 * the two result states.
 */
package app.wallet.ui4

import androidx.compose.runtime.MutableState
import app.briveno.wallet.core.models.Blockchain
import app.briveno.wallet.core.models.ContactAddress
import app.briveno.wallet.core.models.ContactEntity
import app.briveno.wallet.core.models.NetworkKey
import app.ui.actions.AppViewModel
import java.util.UUID

suspend fun contactCreator(
    name: String,
    blockchain: Blockchain,
    address: String,
    viewModel: AppViewModel,
    nameResult: MutableState<String>,
    successResult: MutableState<Boolean>
) {
    // The single address id is derived from the contact id
    val contactId = UUID.randomUUID().toString()
    val contact = ContactEntity(
        id = contactId,
        name = name,
        addressesJson = ContactEntity.encodeAddresses(
            listOf(
                ContactAddress(
                    id = "$contactId-0",
                    network = NetworkKey.fromChain(blockchain).raw,
                    address = address
                )
            )
        )
    )
    // Both states are written only after insert returns, so an exception from insert leaves them
    // unchanged.
    viewModel.contactDao.insert(contact)
    nameResult.value = name
    successResult.value = false
}
