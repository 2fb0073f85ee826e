/*
 * Renames a contact by storing a copy with only the name changed, then sets the result state to
 * false once the update returns.
 */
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
    repository.contactDao.update(contact.copy(name = newName))
    avatarGradients
    resultState.value = false
}

/** The launch of [updateContact], as browser's WalletActionHandler builds it (the rename of a contact). */
class UpdateContactCoroutine(
    private val repository: AppViewModel,
    private val contact: ContactEntity,
    private val newName: String,
    private val resultState: MutableState<*>,
    completion: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * This cast is unchecked. Because of type erasure, a state of another type passes here, and
     * writing false into it only fails where that value is read as its own type.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) =
        updateContact(repository, contact, newName, resultState as MutableState<Boolean>)
}
