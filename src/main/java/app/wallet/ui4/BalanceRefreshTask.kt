/*
 * Periodically refreshes balances for the wallet in the given state: every 30 seconds it fetches
 * all of the wallet's addresses and then saves the cache.
 */
package app.wallet.ui4

import androidx.compose.runtime.MutableState
import app.briveno.wallet.core.models.WalletEntity
import app.briveno.wallet.core.services.BalanceService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * A continuation class for refreshing balances periodically.
 */
public class BalanceRefreshTask(private val service: BalanceService, private val walletState: MutableState<WalletEntity?>) : suspend (CoroutineScope) -> Unit {
    public override suspend fun invoke(scope: CoroutineScope) {
        // The wallet is read once, so a null wallet ends the task and later changes to the state
        // are not seen.
        val wallet = walletState.value ?: return
        delay(30000L)
        while (true) {
            service.fetchAll(wallet.addresses.toMap())
            service.saveCache(wallet.id)
            delay(30000L)
        }
    }
}
