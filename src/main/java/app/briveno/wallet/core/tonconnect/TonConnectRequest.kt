/*
 * Pairs a manifest URL with the list of items requested from it.
 */
package app.briveno.wallet.core.tonconnect

data class TonConnectRequest(
    val manifestUrl: String,
    val items: List<ConnectItem>,
)
