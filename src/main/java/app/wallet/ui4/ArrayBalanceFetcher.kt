/*
 * Wraps one balance lookup as a suspending block whose coroutine-scope argument goes unused,
 * returning the client's untyped result.
 */
package app.wallet.ui4

import app.briveno.wallet.core.services.ANKRClient
import app.briveno.wallet.core.services.EVMChainConfig
import kotlinx.coroutines.CoroutineScope

class BalanceFetcher(
    private val client: ANKRClient,
    private val address: String,
    private val chainConfig: EVMChainConfig
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(p1: CoroutineScope): Any? {
        return client.getBalance(address, chainConfig)
    }
}
