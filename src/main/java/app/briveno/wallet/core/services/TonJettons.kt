/*
 * Requests jettons for a TON address through the given TON API client.
 */
package app.briveno.wallet.core.services

internal suspend fun fetchTonJettons(tonClient: TONAPIClient, address: String) =
    tonClient.getJettons(address)
