package app.briveno.wallet.core.services

/**
 * Unlike the transaction fetches, failures here propagate to the caller.
 */
private suspend fun fetchBitcoinAddressInfo(client: BitcoinClient, address: String): BitcoinAddressInfo =
    client.getAddressInfo(address)
