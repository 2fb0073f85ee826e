package app.briveno.wallet.core.services

/**
 * No catch, so a balance failure reaches the caller instead of defaulting.
 */
private suspend fun fetchEvmBalance(client: ANKRClient, address: String, chain: EVMChainConfig): ANKRClient.NativeBalance =
    client.getBalance(address, chain)
