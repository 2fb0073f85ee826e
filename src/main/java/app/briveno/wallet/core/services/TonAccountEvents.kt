/*
 * Requests account events for a TON address, always passing 20 to the client.
 */
package app.briveno.wallet.core.services

internal suspend fun fetchTonAccountEvents(tonClient: TONAPIClient, address: String) =
    tonClient.getAccountEvents(address, 20)
