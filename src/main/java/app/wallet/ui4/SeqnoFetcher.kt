package app.wallet.ui4

import app.briveno.wallet.core.services.TONAPIClient
import kotlinx.coroutines.CoroutineScope

/**
 * A continuation class for fetching the seqno of an address.
 */
public class SeqnoFetcher(private val client: TONAPIClient, private val address: String) : suspend (CoroutineScope) -> Int {
    /**
     * The scope argument is ignored, so the call runs on whatever dispatcher the caller chose.
     */
    public override suspend fun invoke(scope: CoroutineScope): Int = client.getSeqno(address)
}
