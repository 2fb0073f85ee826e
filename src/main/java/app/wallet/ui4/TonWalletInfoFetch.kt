/*
 * Delegates straight to the TON API client for an address's wallet info.
 */
package app.wallet.ui4

import app.briveno.wallet.core.services.TONAPIClient

suspend fun tonWalletInfoFetch(client: TONAPIClient, address: String) = client.getWalletInfo(address)
