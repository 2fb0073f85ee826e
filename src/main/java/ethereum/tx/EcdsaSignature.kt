/*
 * Holds an ECDSA signature's r and s values and its recovery id.
 */
package ethereum.tx

import java.math.BigInteger

data class EcdsaSignature(val r: BigInteger, val s: BigInteger, val recoveryId: Int) {
    override fun toString(): String {
        return "ECDSASignature(r=$r, s=$s, recoveryId=$recoveryId)"
    }
}
