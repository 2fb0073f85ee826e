/*
 * Records a pending TRON send for a wallet and address on the balance service; the token address
 * and amount are passed only when hasToken is true, otherwise both are null.
 */
package app.wallet.ui4

import app.briveno.wallet.core.models.Blockchain
import app.briveno.wallet.core.services.BalanceService

fun pendingSendApplier(
    balanceService: BalanceService,
    walletId: Long,
    address: String,
    hasToken: Boolean,
    tokenAddress: String?,
    tokenAmount: Double
) {
    balanceService.applyPendingSend(
        Blockchain.TRON.rawValue,
        walletId,
        0L,
        address,
        null,
        if (hasToken) tokenAddress else null,
        if (hasToken) tokenAmount else null
    )
}
