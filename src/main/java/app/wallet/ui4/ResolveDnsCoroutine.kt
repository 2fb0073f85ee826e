/*
 * Wraps one DNS name lookup, returning resolveDNSName's string or null.
 */
package app.wallet.ui4

class ResolveDnsCoroutine(
    private val apiClient: app.briveno.wallet.core.services.TONAPIClient,
    private val domain: String
) {
    suspend fun run(): String? = apiClient.resolveDNSName(domain)
}
