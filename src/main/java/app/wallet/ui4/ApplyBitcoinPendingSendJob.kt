/*
 * Records a pending Bitcoin send with the balance service, taking the fee from the selected UTXO
 * plan.
 */
package app.wallet.ui4

import app.briveno.wallet.core.services.BalanceService
import wallet.tx.SelectedUTXOs as SelectedUtxos

suspend fun ApplyBitcoinPendingSendJob(
    balanceService: BalanceService,
    amount: Long,
    plan: SelectedUtxos,
    toAddress: String,
) {
    balanceService.applyPendingSend("bitcoin", amount, plan.fee, toAddress)
}
