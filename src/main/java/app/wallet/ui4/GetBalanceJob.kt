/*
 * Fetches the Solana balance of address and returns the client's result unchanged.
 */
package app.wallet.ui4

import app.briveno.wallet.core.services.SolanaClient
import kotlinx.coroutines.CoroutineScope

class GetBalanceJob(val client: SolanaClient, val address: String) {

    suspend operator fun invoke(scope: CoroutineScope) = client.getBalance(address)
}
