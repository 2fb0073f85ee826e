/*
 * Writes into the state the name of the first contact holding the given address, compared ignoring
 * case, or null if none does.
 */
package app.wallet.ui4

import androidx.compose.runtime.MutableState
import app.ui.actions.AppViewModel

suspend fun contactNameLookup(
    viewModel: AppViewModel,
    address: String,
    nameResult: MutableState<String?>
) {
    val contact = viewModel.contactDao.getAll().firstOrNull {
        it.addresses.any { addr -> addr.address.equals(address, ignoreCase = true) }
    }
    nameResult.value = contact?.name
}
