/*
 * Behaves the same as GasPriceLoader. It is a suspending function object that returns the ANKR
 * client's gas price for the configured EVM chain as Any?.
 */
package app.wallet.ui4

import app.briveno.wallet.core.services.ANKRClient
import app.briveno.wallet.core.services.EVMChainConfig
import kotlinx.coroutines.CoroutineScope

class GasPriceLoaderCoroutine(
    val ankrClient: ANKRClient,
    val chainConfig: EVMChainConfig,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        return this.ankrClient.getGasPrice(this.chainConfig)
    }
}
