package viewmodel

import androidx.compose.runtime.snapshots.SnapshotStateMap
import app.briveno.wallet.core.models.Blockchain
import app.wallet.query.WalletRepository
import app.wallet.ui3.collectContacts
import app.wallet.ui3.selectedChains
import kotlinx.coroutines.flow.first

/** What the reorder list saves through: the settings store, whose list is the chains by name. */
typealias ContactsViewModel = WalletRepository

private fun chainNamed(name: Any?) = Blockchain.entries.firstOrNull { it.displayName == name }

/** Stores the chains in the order of [items] (their names), the order the wallet tab lists them in. */
suspend fun ContactsViewModel.saveOrder(items: List<*>) = collectContacts(this, items.mapNotNull(::chainNamed))

/** Shows or hides the chain named [name]; the other chains keep their stored visibility. */
suspend fun ContactsViewModel.updateContactState(name: String, visible: Boolean) {
    val states = SnapshotStateMap<Blockchain, Boolean>()
    visibleBlockchains.first().forEach { states[it] = true }
    chainNamed(name)?.let { states[it] = visible }
    selectedChains(states, this)
}
