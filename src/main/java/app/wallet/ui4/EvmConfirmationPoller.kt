/*
 * Runs the service's EVM confirmation poll for one transaction as a suspending block, first
 * choosing which ticker to report.
 */
package app.wallet.ui4

import app.briveno.wallet.core.services.BalanceService
import app.briveno.wallet.core.services.EVMChainConfig
import kotlinx.coroutines.CoroutineScope

class EvmConfirmationPoller(
    private val balanceService: BalanceService,
    private val address: String,
    private val chainConfig: EVMChainConfig,
    private val txHash: String,
    private val timeoutSeconds: Double,
    private val useCustomTicker: Boolean,
    private val customTicker: String,
    private val assetSymbol: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // For example, useCustomTicker true with customTicker "ABC" sends "ABC". Otherwise the
        // chain's own ticker is sent, and customTicker is ignored.
        val tickerSymbol = if (useCustomTicker) customTicker else chainConfig.blockchain.ticker
        balanceService.pollEVMConfirmation(
            address,
            chainConfig,
            txHash,
            timeoutSeconds,
            tickerSymbol,
            assetSymbol
        )
    }
}
