/*
 * One callback class serves two Compose events, and the constructor that built it picks which. One
 * is an address-text change that replaces a list entry with an edited copy. The other is an index
 * click that writes an int state and zeroes a float state.
 */
package app.wallet.ui3

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * Kind 0: stores new address text on the draft at [index].
 * Kind 1: selects [index] and resets the float state to zero.
 */
class ClickHandler : (Any) -> Unit {

    private val kind: Int
    private val index: Int
    private val target: Any
    private val source: Any


    /**
     * The second argument is stored as source and the third as target, so invoke writes the index
     * into selection and zeroes the float passed as target.
     */
    constructor(index: Int, target: Any, selection: Any) {
        kind = 1
        this.index  = index
        this.target = selection
        this.source = target
    }

    constructor(list: Any, index: Int, draft: AddressDraft) {
        kind = 0
        target = list
        this.index = index
        source = draft
    }

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(value: Any) {
        when (kind) {
            0 -> {
                val address = value as String
                val draft   = (source as AddressDraft).copy(
                    address   = address
                )
                (target as SnapshotStateList<AddressDraft>).set(this.index, draft)
            }
            else -> {
                (target as MutableIntState).intValue = this.index
                (source as MutableFloatState).floatValue = 0f
            }
        }
    }
}
