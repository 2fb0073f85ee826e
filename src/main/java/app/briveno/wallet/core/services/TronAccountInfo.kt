/*
 * Requests account info for a TRON address; unlike the transaction fetchers, exceptions propagate.
 */
package app.briveno.wallet.core.services

internal suspend fun fetchTronAccountInfo(tronClient: TRONClient, address: String) =
    tronClient.getAccountInfo(address)
