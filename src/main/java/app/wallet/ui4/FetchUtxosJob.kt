/*
 * Suspends while BitcoinClient fetches the unspent outputs for one address.
 */
package app.wallet.ui4

import app.briveno.wallet.core.services.BitcoinClient

class FetchUtxosJob(
    val client: BitcoinClient,
    val address: String,
) {
    suspend fun run() = client.getUTXOs(address)
}
