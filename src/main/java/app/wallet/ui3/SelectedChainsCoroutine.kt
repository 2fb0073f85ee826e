/*
 * Collects the chains whose value is true into a set, so {A=true, B=false} gives {A}. It then runs
 * the repository's blockchain flow with a BlockchainRawValueCollector over that set.
 */
package app.wallet.ui3

import app.briveno.wallet.core.models.Blockchain
import D.BrowserUi
import app.wallet.query.BlockchainRawValueCollector
import app.wallet.query.WalletRepository
import androidx.compose.runtime.snapshots.SnapshotStateMap

suspend fun selectedChains(
    selections: SnapshotStateMap<Blockchain, Boolean>,
    repository: WalletRepository
) {
    BrowserUi.runInScope(
        repository.blockchainFlow(),
        BlockchainRawValueCollector(
            selections.entries
                .filter { it.value }
                .map { it.key }
                .toSet()
        )
    )
}
