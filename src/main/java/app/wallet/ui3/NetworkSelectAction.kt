package app.wallet.ui3

import android.view.View
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.briveno.wallet.core.models.NetworkKey
import input.WalletUiUtils.hideKeyboard

/** Drop-down selection: hides the keyboard and stores the picked network on the draft at [index]. */
class NetworkSelectAction(
    private val view: View,
    private val list: SnapshotStateList<AddressDraft>,
    private val index: Int,
    private val selection: AddressDraft
) : (NetworkKey) -> Unit {
    override operator fun invoke(key: NetworkKey) {
        hideKeyboard(view)
        // The copy starts from [selection] as captured at creation, not from the list's current
        // element.
        val updated = selection.copy(network = key)
        // set replaces the element at [index] and throws IndexOutOfBoundsException if [index] is
        // outside the list.
        list.set(this.index, updated)
    }
}
