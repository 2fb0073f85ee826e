/*
 * Names a spent output and its sequence for SighashBuilder's preimage.
 */
package wallet.tx

data class InputOutpoint(
    val txid: String,
    val vout: Int,
    val sequence: Long = 0xFFFFFFFFL
)
