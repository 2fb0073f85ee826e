/*
 * Broadcasts a signed transaction by handing its raw hex to BitcoinClient in a suspend call.
 */
package app.wallet.ui4

import app.briveno.wallet.core.services.BitcoinClient
import wallet.tx.SignedTransaction

class BroadcastTransactionJob(
    val client: BitcoinClient,
    val request: SignedTransaction,
) {
    suspend fun run() = client.broadcastTransaction(request.rawHex)
}
