package app.wallet.ui4

import app.briveno.wallet.core.services.TONAPIClient

/**
 * The client's answer (the message hash) is returned unchanged.
 */
suspend fun SendBocJob2(client: TONAPIClient, boc: String): String {
    return client.sendBoc(boc)
}
