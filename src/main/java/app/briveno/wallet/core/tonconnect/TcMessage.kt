/*
 * Describes one outgoing message as strings: address, amount, and optional state-init and payload.
 */
package app.briveno.wallet.core.tonconnect

data class TcMessage(
    val address: String,
    val amount: String,
    val stateInit: String? = null,
    val payload: String? = null,
)
