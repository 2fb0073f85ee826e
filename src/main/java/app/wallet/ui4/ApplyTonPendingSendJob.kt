/*
 * Records a pending TON send with its comment, then calls onDone only after applyPendingSend
 * returns normally.
 */
package app.wallet.ui4

import app.briveno.wallet.core.services.BalanceService

suspend fun ApplyTonPendingSendJob(
    balanceService: BalanceService,
    amount: Long,
    toAddress: String,
    comment: String,
    onDone: () -> Unit,
) {
    balanceService.applyPendingSend("ton", amount, toAddress = toAddress, comment = comment)
    onDone()
}
