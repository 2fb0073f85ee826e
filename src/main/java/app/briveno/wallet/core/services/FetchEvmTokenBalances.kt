/*
 * Queries token balances on only the one given chain; any exception yields an empty list.
 */
package app.briveno.wallet.core.services

internal suspend fun fetchEvmTokenBalances(client: ANKRClient, address: String, chain: EVMChainConfig): List<ANKRClient.TokenBalance> =
    try {
        client.getAccountBalance(address, listOf(chain))
    } catch (_: Exception) {
        emptyList()
    }
