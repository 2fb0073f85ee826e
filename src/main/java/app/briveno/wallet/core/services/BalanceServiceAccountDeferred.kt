/*
 * Asks the service's TRON client for an address's account info; failures propagate to the caller.
 */
package app.briveno.wallet.core.services

internal suspend fun fetchAccountDeferred(
    service: BalanceService,
    address: String
) = service.tronClient.getAccountInfo(address)
