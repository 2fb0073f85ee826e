/*
 * Deletes the contact by id, then clears the loading state and calls onDone, both only after the
 * delete returns.
 */
package app.wallet.ui3

import app.briveno.wallet.core.models.ContactEntity
import app.ui.actions.AppViewModel
import androidx.compose.runtime.MutableState

suspend fun deleteContact(
    repository: AppViewModel,
    contact: ContactEntity,
    onDone: () -> Unit,
    loadingState: MutableState<Boolean>
) {
    repository.contactDao.deleteById(contact.id)
    avatarGradients
    loadingState.value = false
    onDone()
}
