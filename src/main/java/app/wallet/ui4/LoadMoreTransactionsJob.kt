/*
 * Loads the next page of transactions for address on whichever chain chainState holds when it is
 * read. Solana, Bitcoin and TRON each have their own service call. Chains with an EVMChainConfig
 * go through the EVM call with that config. Every other chain uses the generic call keyed by its
 * rawValue.
 */
package app.wallet.ui4

import androidx.compose.runtime.MutableState
import app.briveno.wallet.core.models.Blockchain
import app.briveno.wallet.core.services.BalanceService
import app.briveno.wallet.core.services.EVMChainConfig
import kotlinx.coroutines.CoroutineScope

class LoadMoreTransactionsJob(
    val service: BalanceService,
    val address: String,
    val chainState: MutableState<Blockchain>
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        if (chainState.value == Blockchain.SOLANA) {
            service.loadMoreSolanaTransactions(address)
        } else if (chainState.value == Blockchain.BITCOIN) {
            service.loadMoreBitcoinTransactions(address)
        } else if (chainState.value == Blockchain.TRON) {
            service.loadMoreTRONTransactions(address)
        } else {
            // A non-null config from fromBlockchain is what routes a chain to the EVM path.
            if (EVMChainConfig.fromBlockchain(chainState.value) != null) {
                val config = EVMChainConfig.fromBlockchain(chainState.value)
                service.loadMoreEVMTransactions(address, config!!)
            } else {
                // This branch covers chains matched by none of the checks above.
                service.loadMoreTransactions(address, chainState.value.rawValue)
            }
        }
    }
}
