/*
 * Passes through the client's balance Result for one address and chain; exceptions are not caught.
 */
package app.briveno.wallet.core.services

internal suspend fun fetchEvmBalance(client: ANKRClient, address: String, chain: EVMChainConfig): Result<String> =
    client.getBalance(address, chain)
