/*
 * Two-argument form callback whose three untyped fields are read as different types depending on
 * kind. Kind 0 toggles a chain in a snapshot map and then launches selectedChains with the whole
 * map. Any other kind fills the address and name states from a contact and sets a Boolean state to
 * false.
 */
package app.wallet.ui3

import app.briveno.wallet.core.models.Blockchain
import app.briveno.wallet.core.models.ContactAddress
import app.briveno.wallet.core.models.ContactEntity
import app.wallet.query.WalletRepository
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ContactFormLambda(
    private val holder: Any,
    private val scope: Any,
    private val repository: Any,
    private val kind: Int
) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val chain = p1 as Blockchain
                val selected = p2 as Boolean
                val cache = holder as SnapshotStateMap<Blockchain, Boolean>
                // This counts the chains selected now. With A selected and B not, deselecting A
                // gives a count of 1, so the map stays unchanged and nothing is launched.
                // Selecting a chain is always applied.
                val count = cache.values.count { it }
                // a chain may only be deselected while another one stays selected
                if (selected || count > 1) {
                    cache[chain] = selected
                    (scope as CoroutineScope).launch {
                        selectedChains(cache, repository as WalletRepository)
                    }
                }
                return Unit
            }
            else -> {
                val editingContact = p1 as ContactEntity
                val remainingAddress = p2 as ContactAddress
                (holder as MutableState<String>).value = remainingAddress.address
                (scope as MutableState<String>).value = editingContact.name
                (repository as MutableState<Boolean>).value = false
                return Unit
            }
        }
    }
}
