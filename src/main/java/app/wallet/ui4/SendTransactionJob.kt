/*
 * Sends the transaction string through the given Solana client and returns sendTransaction's
 * result unchanged.
 */
package app.wallet.ui4

import app.briveno.wallet.core.services.SolanaClient
import kotlinx.coroutines.CoroutineScope

class SendTransactionJob(val client: SolanaClient, val transaction: String) {

    suspend operator fun invoke(scope: CoroutineScope) = client.sendTransaction(transaction)
}
