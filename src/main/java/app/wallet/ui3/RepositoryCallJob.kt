/*
 * Suspend wrapper that applies the given NetworkOption through the repository.
 */
package app.wallet.ui3

import app.wallet.query.NetworkOption
import app.wallet.query.WalletRepository

class RepositoryCallJob(private val repository: WalletRepository, private val query: NetworkOption) {
    suspend fun run() { repository.applyNetworkOption(query) }
}
