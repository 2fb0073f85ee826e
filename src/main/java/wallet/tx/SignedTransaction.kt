/*
 * Holds TxBuilder's finished transaction bytes, its txid and the fee it pays.
 */
package wallet.tx

data class SignedTransaction(
    val rawHex: String,
    val txid: String,
    val fee: Long
)
