/*
 * Resolves an NFT address with TONAPIClient.resolveDns on the IO dispatcher and puts the result
 * into a Compose state.
 */
package app.wallet.ui

import androidx.compose.runtime.MutableState
import app.briveno.wallet.core.services.TONAPIClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NftDetailsLoader(
    private val nftAddress: String,
    private val nameState: MutableState<String?>
) {
    suspend fun load() {
        val client = TONAPIClient()
        // The state is written after withContext returns, so the write happens on the caller's
        // dispatcher, not on IO.
        nameState.value = withContext(Dispatchers.IO) { client.resolveDns(nftAddress) }
    }
}
