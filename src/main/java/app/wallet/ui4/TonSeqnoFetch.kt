/*
 * Private wrapper that asks the TON API client for an address's seqno.
 */
package app.wallet.ui4

import app.briveno.wallet.core.services.TONAPIClient

private suspend fun tonSeqnoFetch(client: TONAPIClient, address: String) = client.getSeqno(address)
