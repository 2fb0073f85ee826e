/*
 * Returns wallet info for an address from the service's TON client, untyped.
 */
package app.briveno.wallet.core.services

suspend fun fetchTonInfo(
    service: BalanceService,
    address: String
): Any? {
    val tonClient = service.tonClient
    return tonClient.getWalletInfo(address)
}
