/*
 * Asks the service's TON client for an address's jetton balances; the result may be null.
 */
package app.briveno.wallet.core.services

internal suspend fun fetchJettonsDeferred(
    service: BalanceService,
    address: String
): List<TONAPIClient.JettonBalance>? = service.tonClient.getJettons(address)
