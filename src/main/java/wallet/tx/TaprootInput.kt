/*
 * Describes a spendable output with its value, script and sequence, which defaults to 0xFFFFFFFF.
 */
package wallet.tx

data class TaprootInput(
    val txid: String,
    val vout: Int,
    val value: Long,
    val scriptPubKey: ByteArray,
    val sequence: Long = 0xFFFFFFFFL
)
