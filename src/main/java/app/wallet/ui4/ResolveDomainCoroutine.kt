/*
 * Suspends on TONAPIClient.resolveDomain for the given name and returns its result, which may be
 * null.
 */
package app.wallet.ui4

import app.briveno.wallet.core.services.TONAPIClient

suspend fun resolveDomainCoroutine(domain: TONAPIClient, value: String): String? {
    return domain.resolveDomain(value)
}
