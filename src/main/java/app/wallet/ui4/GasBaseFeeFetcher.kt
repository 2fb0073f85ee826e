/*
 * Wraps a base-fee request for one chain as a suspending block and returns the client's untyped
 * result.
 */
package app.wallet.ui4

import app.briveno.wallet.core.services.ANKRClient
import app.briveno.wallet.core.services.EVMChainConfig
import kotlinx.coroutines.CoroutineScope

class BaseFeeFetcher(
    private val client: ANKRClient,
    private val chainConfig: EVMChainConfig
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(p1: CoroutineScope): Any? {
        return client.getBaseFee(chainConfig)
    }
}
