/*
 * Holds the fields of a legacy transaction; when it is signed, chainId feeds into the EIP-155 v
 * value.
 */
package ethereum.tx

import java.math.BigInteger

data class LegacyTx(
    val nonce: Long,
    val gasPrice: BigInteger,
    val gasLimit: Long,
    val to: ByteArray,
    val value: BigInteger,
    val data: ByteArray,
    val chainId: Long
)
