/*
 * Resolves a domain to an address on Dispatchers.IO through ResolveDomainJob, then writes the
 * outcome into the Compose states passed in. A non-null address fills the address and domain
 * states and updates both flags through UiHelpers. A null result shows a Russian or English
 * not-found message, chosen by isRussian, and empties the address.
 */
package app.wallet.ui

import androidx.compose.runtime.MutableState
import app.briveno.wallet.core.services.TONAPIClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import shared.UiHelpers

internal class DomainLookupJob(
    private val domain: String,
    private val isRussian: Boolean,
    private val addressResult: MutableState<String>,
    private val domainResult: MutableState<String?>,
    private val loadingFlag: MutableState<Boolean>,
    private val foundFlag: MutableState<Boolean>,
    private val errorMessage: MutableState<String?>,
) {
    suspend fun run() {
        val client = TONAPIClient()
        // Once withContext returns, the state writes below run back on the caller's dispatcher.
        val result = withContext(Dispatchers.IO) { ResolveDomainJob(client, domain).run() }
        if (result != null) {
            addressResult.value = result
            domainResult.value = domain
            UiHelpers.setSuggestionVisible(loadingFlag, false)
            UiHelpers.setLoadingFlag(foundFlag, true)
        } else {
            UiHelpers.setSuggestionVisible(loadingFlag, false)
            errorMessage.value =
                if (isRussian) {
                    "Домен «$domain» не найден"
                } else {
                    "Domain \"$domain\" not found"
                }
            addressResult.value = ""
        }
    }
}
