/*
 * Resolves a domain on Dispatchers.IO and writes the result, null included, into resultState after
 * returning to the caller's context. An exception leaves the state unchanged.
 */
package app.wallet.ui4

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ResolveDnsStateCoroutine(
    private val apiClient: app.briveno.wallet.core.services.TONAPIClient,
    private val domain: String,
    private val resultState: MutableState<String?>
) {
    suspend fun run() {
        val resolved = withContext(Dispatchers.IO) {
            ResolveDnsCoroutine(apiClient, domain).run()
        }
        resultState.value = resolved
    }
}
