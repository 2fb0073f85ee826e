package wallet.tx

import app.wallet.hd.PrivateKeyDerivation
import ethereum.tx.TxSigning
import org.bouncycastle.crypto.params.ECDomainParameters
import org.bouncycastle.crypto.params.ECPublicKeyParameters
import org.bouncycastle.crypto.signers.ECDSASigner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class SighashBuilderTest {
    private fun hex(s: String) = s.chunked(2).map { it.toInt(16).toByte() }.toByteArray()
    private fun ByteArray.hex() = joinToString("") { "%02x".format(it) }

    @Test
    fun segwitSighashAndSignature() {
        val inputs = arrayListOf(InputOutpoint("aa".repeat(32), 1), InputOutpoint("bb".repeat(32), 0))
        val outputs = arrayListOf(OutputData(50000, hex("0014" + "11".repeat(20))), OutputData(30000, hex("0014" + "22".repeat(20))))
        // BIP-143 for the second input (version 2, SIGHASH_ALL), computed independently of the app
        val sighash = SighashBuilder.computeSighash(inputs, outputs, 1, hex("76a914" + "33".repeat(20) + "88ac"), 20000)
        assertEquals("087fbde51fcf308dd579249b1a7e89d8bccde3df696f81f3e5e86d9c28dc280b", sighash.hex())
        val key = hex("46".repeat(32))
        val sig = TxSigning.sign(sighash, key)
        val curve = TxSigning.getCurveParams()
        val publicKey = ECPublicKeyParameters(curve.curve.decodePoint(PrivateKeyDerivation.compressedPublicKey(key)),
            ECDomainParameters(curve.curve, curve.g, curve.n, curve.h))
        assertTrue(ECDSASigner().apply { init(false, publicKey) }.verifySignature(sighash, sig.r, sig.s))
    }
}
