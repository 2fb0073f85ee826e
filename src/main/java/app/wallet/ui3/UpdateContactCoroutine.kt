package app.wallet.ui3

import app.briveno.wallet.core.models.ContactEntity
import app.ui.actions.AppViewModel
import androidx.compose.runtime.MutableState

suspend fun updateContact(
    repository: AppViewModel,
    contact: ContactEntity,
    newName: String,
    resultState: MutableState<Boolean>
) {
    // Only the name changes; all other fields are copied from the existing contact.
    repository.contactDao.update(contact.copy(name = newName))
    avatarGradients
    resultState.value = false
}
