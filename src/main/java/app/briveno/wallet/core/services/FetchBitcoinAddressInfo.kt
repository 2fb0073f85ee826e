/*
 * Delegates the address lookup to the client; exceptions reach the caller unchanged.
 */
package app.briveno.wallet.core.services

internal suspend fun fetchBitcoinAddressInfo(client: BitcoinClient, address: String): BitcoinClient.AddressInfo =
    client.getAddressInfo(address)
