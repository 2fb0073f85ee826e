/*
 * Resolves a domain name on Dispatchers.IO and reports the outcome through Compose state. A hit
 * sets address and resolvedDomain, and a miss sets a not-found message whose language isRussian
 * chooses.
 */
package app.wallet.ui4

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ResolveDomainCoroutine2(
    private val domainName: String,
    private val isRussian: Boolean,
    private val apiClient: app.briveno.wallet.core.services.TONAPIClient,
    private val address: MutableState<String?>,
    private val resolvedDomain: MutableState<String?>,
    private val error: MutableState<String?>,
    private val loading: MutableState<Boolean>
) {
    suspend fun run() {
        try {
            val resolved = withContext(Dispatchers.IO) {
                resolveDomainCoroutine(apiClient, domainName)
            }
            // Neither branch clears the other's state, so an error or address from an earlier run
            // stays in place. A thrown exception propagates after the finally block and leaves
            // both untouched.
            if (resolved != null) {
                address.value = resolved
                resolvedDomain.value = domainName
            } else {
                error.value = if (isRussian) "Домен \"$domainName\" не найден" 
                             else "Domain \"$domainName\" not found"
            }
        } finally {
            // Cleared on both outcomes, and also when the lookup throws.
            loading.value = false
        }
    }
}
