/*
 * Wraps the client's sendBoc call for one encoded BOC as a suspend call.
 */
package app.wallet.ui

import app.briveno.wallet.core.services.TONAPIClient

class SendBocTask(private val client: TONAPIClient, private val boc: String) {
    suspend operator fun invoke() = client.sendBoc(boc)
}
