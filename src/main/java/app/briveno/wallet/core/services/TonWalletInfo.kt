/*
 * Requests wallet info for a TON address through the given TON API client.
 */
package app.briveno.wallet.core.services

internal suspend fun fetchTonWalletInfo(tonClient: TONAPIClient, address: String) =
    tonClient.getWalletInfo(address)
