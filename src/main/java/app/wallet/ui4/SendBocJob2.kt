package app.wallet.ui4

import app.briveno.wallet.core.services.TONAPIClient

/**
 * The client's Result is returned unchanged, so the caller must check for failure.
 */
suspend fun SendBocJob2(client: TONAPIClient, boc: String): Result<String> {
    return client.sendBoc(boc)
}
