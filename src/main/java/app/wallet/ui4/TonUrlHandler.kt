/*
 * Bridges a scanned UR string to SignTransactionJob. invoke launches the job on scope and returns
 * right away, forwarding the string with the request id, wallet, address, balance service, state
 * holders, network and onDone callback.
 */
package app.wallet.ui4

import app.briveno.wallet.core.models.WalletEntity
import app.briveno.wallet.core.services.BalanceService
import kotlinx.coroutines.launch
import ton.wallet.UnsignedTransaction
import java.util.UUID

/** Handles a scanned UR string by launching the signing job. */
class TonUrlHandler(
    val scope: N4.e_2,
    val requestId: UUID,
    val isKeystone: Boolean,
    val request: UnsignedTransaction,
    val wallet: WalletEntity,
    val address: String,
    val balanceService: BalanceService,
    val loading: w0.U_2<Boolean>,
    val error: w0.U_2<String?>,
    val walletId: String,
    val network: String,
    val onDone: () -> Unit,
) : (String) -> Unit {

    override fun invoke(urString: String) {
        // Each scanned string starts its own coroutine, so two scans launch two signing jobs.
        scope.launch {
            SignTransactionJob(urString, requestId, isKeystone, request, wallet, address, balanceService, error, loading, walletId, network, onDone)
        }
        return Unit
    }
}
