/*
 * Holds the fields of an EIP-1559 transaction, which TxSigning encodes in the order they are
 * declared here. The access list holds RLP items that are already built, and it is empty by
 * default.
 */
package ethereum.tx

import java.math.BigInteger
import java.util.Arrays

data class Eip1559Tx(
    val chainId: Long,
    val nonce: Long,
    val maxPriorityFeePerGas: BigInteger,
    val maxFeePerGas: BigInteger,
    val gasLimit: Long,
    val to: ByteArray,
    val value: BigInteger,
    val data: ByteArray,
    val accessList: List<RlpItem> = emptyList()
) {
    /**
     * Prints the contents of the byte arrays rather than their references.
     */
    override fun toString(): String {
        return "EIP1559Tx(chainId=" + chainId + ", nonce=" + nonce + ", maxPriorityFeePerGas=" + maxPriorityFeePerGas +
            ", maxFeePerGas=" + maxFeePerGas + ", gasLimit=" + gasLimit + ", to=" + Arrays.toString(to) +
            ", value=" + value + ", data=" + Arrays.toString(data) + ", accessList=" + accessList + ")"
    }
}
