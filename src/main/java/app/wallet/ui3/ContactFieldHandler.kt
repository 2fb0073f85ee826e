/*
 * Two-argument callback whose kind chooses between two tasks: running a no-argument callback and
 * then passing an address and blockchain to a second callback, or copying a contact's address and
 * name into two mutable states.
 */
package app.wallet.ui3

import androidx.compose.runtime.MutableState
import app.briveno.wallet.core.models.Blockchain
import app.briveno.wallet.core.models.ContactAddress
import app.briveno.wallet.core.models.ContactEntity

class ContactFieldHandler(private val kind: Int, private val addressState: Any?, private val nameState: Any?) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            // The no-argument callback always runs before the address is passed on.
            0 -> { val address = p1 as String; val net = p2 as Blockchain; (addressState as () -> Unit).invoke(); (nameState as (String, Blockchain) -> Unit).invoke(address, net) }
            else -> { val contact = p1 as ContactEntity; val it = p2 as ContactAddress; (addressState as MutableState<String?>).value = it.address; (nameState as MutableState<String?>).value = contact.name }
        }
    }
}
