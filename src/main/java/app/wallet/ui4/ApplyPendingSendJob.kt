/*
 * Records a pending send on the "ton" chain with the balance service, passing the amount,
 * destination address and optional comment.
 */
package app.wallet.ui4

import app.briveno.wallet.core.services.BalanceService
import kotlinx.coroutines.CoroutineScope

class ApplyPendingSendJob(
    val service: BalanceService,
    val amount: Long,
    val toAddress: String,
    val comment: String?
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        service.applyPendingSend("ton", amount, toAddress = toAddress, comment = comment)
    }
}
