/*
 * Estimates a transaction's gas limit through the client as a suspending block and never throws an
 * Exception, substituting a fixed limit when estimation fails.
 */
package app.wallet.ui4

import app.briveno.wallet.core.services.ANKRClient
import app.briveno.wallet.core.services.EVMChainConfig
import kotlinx.coroutines.CoroutineScope
import java.math.BigInteger

class GasEstimator(
    private val client: ANKRClient,
    private val from: String,
    private val to: String,
    private val value: BigInteger,
    private val data: ByteArray,
    private val chainConfig: EVMChainConfig,
    private val fallbackIsContract: Boolean
) : suspend (CoroutineScope) -> Long {
    override suspend fun invoke(p1: CoroutineScope): Long {
        try {
            // Every Exception lands in the fallback below, including a ClassCastException thrown
            // when the result is not a Number.
            return (client.estimateGas(from, to, value, data, chainConfig) as Number).toLong()
        } catch (e: Exception) {
            // Fixed gas limit when estimation fails
            return if (fallbackIsContract) 65000L else 21000L
        }
    }
}
