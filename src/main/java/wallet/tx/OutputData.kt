/*
 * Holds one output's amount and locking script, serialized by SighashBuilder and TxBuilder.
 */
package wallet.tx

data class OutputData(
    val value: Long,
    val scriptPubKey: ByteArray
)
