/*
 * Fetches a wallet's seqno by handing the address to the TONAPI client.
 */
package app.wallet.ui

import app.briveno.wallet.core.services.TONAPIClient

suspend fun loadSeqno2(client: TONAPIClient, walletAddress: String): Any? {
    return client.getSeqno(walletAddress)
}
