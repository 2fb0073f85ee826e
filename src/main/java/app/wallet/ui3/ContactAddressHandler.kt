/*
 * Acts as a two-argument callback whose work depends on the kind set by its constructor: kind 0
 * saves a new or edited contact address, and any other kind moves a blockchain row while it is
 * dragged. The private fields hold different objects per kind, so each constructor places its
 * arguments into them in its own order and invoke casts them back.
 */
package app.wallet.ui3

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import app.briveno.wallet.core.models.Blockchain
import app.briveno.wallet.core.models.ContactAddress
import app.briveno.wallet.core.models.ContactEntity
import app.briveno.wallet.core.models.NetworkKey
import app.ui.actions.AppViewModel
import kotlinx.coroutines.launch
import java.util.UUID

class ContactAddressHandler private constructor(private val kind: Int, private val contact: Any?, private val list: Any?, private val callback: Any?, private val scope: Any?, private val state: Any?) : (Any?, Any?) -> Unit {
    /**
     * Kind 0 layout: contact holds the contact, list the address being edited, callback the dialog
     * visibility flag, scope the coroutine scope and state the view model.
     */
    constructor(result: ContactEntity, view: MutableState<ContactAddress?>, state: kotlinx.coroutines.CoroutineScope, result2: AppViewModel, scope: MutableState<Boolean>) : this(0, result, view, scope, state, result2)
    /**
     * Kind 1 layout: contact holds measured row heights, list the current order, callback receives
     * each reordered list, scope the accumulated drag offset and state the dragged row's index.
     */
    constructor(drawState: SnapshotStateMap<*, Float>, result: List<Blockchain>, scope: (List<Blockchain>) -> Unit, state: MutableFloatState, callback: MutableIntState) : this(1, drawState, result, scope, state, callback)

    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                val net = p1 as NetworkKey; val address = p2 as String
                val editing = (list as MutableState<ContactAddress?>).value
                val contact = contact as ContactEntity
                // When editing, the address with the matching id is replaced in place; otherwise a
                // new address with a random UUID is put first.
                val updated = if (editing != null) contact.addresses.map { if (it.id == editing.id) it.copy(network = net.raw, address = address) else it }
                else listOf(ContactAddress(UUID.randomUUID().toString(), net.raw, address)) + contact.addresses
                (scope as kotlinx.coroutines.CoroutineScope).launch { SaveContactAddressesCoroutine(state as AppViewModel, contact, updated).run() }
                (callback as MutableState<Boolean>).value = false
                (list as MutableState<ContactAddress?>).value = null
            }
            else -> {
                val drawState = p1 as PointerInputChange; val dragOffset = p2 as Offset
                // Marks the change consumed so that handlers which check consumption ignore it.
                drawState.consume()
                val floatState = scope as MutableFloatState
                val current = floatState.floatValue
                floatState.floatValue = current + dragOffset.y
                // An empty height map gives NaN, so neither swap branch below matches.
                val itemHeight = (contact as SnapshotStateMap<*, Float>).values.average().toFloat()
                val halfItem = 0.5f * itemHeight
                val list = (list as List<Blockchain>).toMutableList()
                val index = state as MutableIntState
                val callback = callback as (List<Blockchain>) -> Unit
                // swap with the neighbour once the drag passes half an item's height
                when {
                    // With rows 60 px tall, an offset of 35 passes the 30 threshold, so the row
                    // moves down one place and the offset becomes -25. At most one swap happens
                    // per event.
                    floatState.floatValue > halfItem && index.intValue < list.size - 1 -> {
                        val item = list.removeAt(index.intValue); list.add(index.intValue + 1, item); callback.invoke(list); index.intValue += 1; floatState.floatValue = floatState.floatValue - itemHeight
                    }
                    floatState.floatValue < -halfItem && index.intValue > 0 -> {
                        val item = list.removeAt(index.intValue); list.add(index.intValue - 1, item); callback.invoke(list); index.intValue -= 1; floatState.floatValue = floatState.floatValue + itemHeight
                    }
                }
            }
        }
    }
}
