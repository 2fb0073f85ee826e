/*
 * Returns the client's balance for the address as a Long; exceptions propagate.
 */
package app.briveno.wallet.core.services

internal suspend fun fetchSolanaBalance(client: SolanaClient, address: String): Long =
    client.getBalance(address)
