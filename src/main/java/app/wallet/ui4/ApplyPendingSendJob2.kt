/*
 * Forwards one pending outgoing send to BalanceService, naming the chain by the raw value of the
 * configured EVM blockchain.
 */
package app.wallet.ui4

import app.briveno.wallet.core.services.BalanceService
import app.briveno.wallet.core.services.EVMChainConfig

class ApplyPendingSendJob2(
    private val balanceService: BalanceService,
    private val chainConfig: EVMChainConfig,
    private val pendingId: Long,
    private val toAddress: String,
    private val hasFeeOverride: Boolean,
    private val memo: String,
    private val feeAmount: Double,
) {
  fun run() {
    val blockchainName = chainConfig.blockchain.rawValue
    // memo and feeAmount are forwarded only when hasFeeOverride is true; otherwise both arguments
    // are null. pendingId and toAddress always pass through.
    val memoOverride = if (hasFeeOverride) memo else null
    val feeOverride = if (hasFeeOverride) feeAmount else null
    balanceService.applyPendingSend(
      blockchain = blockchainName,
      amount = pendingId,
      fee = 0,
      toAddress = toAddress,
      comment = null,
      tokenSymbol = memoOverride,
      tokenAmount = feeOverride,
    )
  }
}
