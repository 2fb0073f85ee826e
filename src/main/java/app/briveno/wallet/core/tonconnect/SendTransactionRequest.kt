/*
 * Carries a transaction request: a Long validity bound, optional network and sender, and messages.
 */
package app.briveno.wallet.core.tonconnect

data class SendTransactionRequest(
    val validUntil: Long,
    val network: String? = null,
    val from: String? = null,
    val messages: List<TcMessage>,
)
