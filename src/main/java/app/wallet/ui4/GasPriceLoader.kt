/*
 * A suspending function object that fetches the gas price for the configured EVM chain from the
 * ANKR client. It returns the result untyped as Any?.
 */
package app.wallet.ui4

import app.briveno.wallet.core.services.ANKRClient
import app.briveno.wallet.core.services.EVMChainConfig
import kotlinx.coroutines.CoroutineScope

class GasPriceLoader(
    val ankrClient: ANKRClient,
    val chainConfig: EVMChainConfig,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        return this.ankrClient.getGasPrice(this.chainConfig)
    }
}
