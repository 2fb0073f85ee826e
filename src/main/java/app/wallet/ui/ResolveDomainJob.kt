/*
 * Resolves a domain through TONAPIClient.resolveDomain and returns null unchanged, which
 * DomainLookupJob treats as not found.
 */
package app.wallet.ui

import app.briveno.wallet.core.services.TONAPIClient

internal class ResolveDomainJob(private val client: TONAPIClient, private val domain: String) {
    suspend fun run(): String? = client.resolveDomain(domain)
}
