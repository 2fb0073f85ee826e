/*
 * Suspends on the TON API client's wallet info call for the given address.
 */
package app.wallet.ui4

import app.briveno.wallet.core.services.TONAPIClient

suspend fun tonWalletInfoLoad(client: TONAPIClient, address: String) = client.getWalletInfo(address)
