/*
 * Submits the boc string through the given TONAPIClient and returns sendBoc's result unchanged.
 */
package app.wallet.ui4

import app.briveno.wallet.core.services.TONAPIClient
import kotlinx.coroutines.CoroutineScope

class SendBocJob(val client: TONAPIClient, val boc: String) {

    suspend operator fun invoke(scope: CoroutineScope) = client.sendBoc(boc)
}
