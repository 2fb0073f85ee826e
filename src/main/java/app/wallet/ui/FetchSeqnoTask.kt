/*
 * Wraps the client's seqno lookup for one address as a suspend call.
 */
package app.wallet.ui

import app.briveno.wallet.core.services.TONAPIClient

class FetchSeqnoTask(private val client: TONAPIClient, private val address: String) {
    suspend operator fun invoke(): Int = client.getSeqno(address)
}
