/*
 * Passes the name to TONAPIClient.resolveDNSName and returns its result unchanged.
 */
package app.wallet.ui

import app.briveno.wallet.core.services.TONAPIClient

internal class ResolveDnsJob(private val client: TONAPIClient, private val name: String) {
    suspend fun run() = client.resolveDNSName(name)
}
