/*
 * Checks the Ethereum and TRON signing helpers against known vectors: EIP-55 checksum addresses,
 * the EIP-155 legacy example transaction, an EIP-1559 transaction rebuilt by hand, and a SHA-256
 * signature with a Base58Check address. Every signature is made with the same private key. Each is
 * checked with BouncyCastle's ECDSA verifier against that key's public point.
 */
package ethereum.tx

import A4.AppUtils
import app.codec.Base58Check
import app.wallet.hd.PrivateKeyDerivation
import java.math.BigInteger
import java.security.MessageDigest
import org.bouncycastle.crypto.params.ECPublicKeyParameters
import org.bouncycastle.crypto.signers.ECDSASigner
import org.bouncycastle.jcajce.provider.digest.Keccak
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import rlp.rlpEncodeItem
import rlp.rlpEncodeLong

class TxSigningTest {
    private fun hex(s: String) = s.chunked(2).map { it.toInt(16).toByte() }.toByteArray()
    private fun ByteArray.hex() = joinToString("") { "%02x".format(it) }
    private val key = hex("46".repeat(32))

    /**
     * Rebuilds the domain from TxSigning's curve parameters and decodes the key's compressed
     * public point on that curve. It then verifies r and s against the hash, without using the
     * recovery id.
     */
    private fun verifies(hash: ByteArray, sig: EcdsaSignature): Boolean {
        val curve = TxSigning.getCurveParams()
        val domain = org.bouncycastle.crypto.params.ECDomainParameters(curve.curve, curve.g, curve.n, curve.h)
        val point = curve.curve.decodePoint(PrivateKeyDerivation.compressedPublicKey(key))
        return ECDSASigner().apply { init(false, ECPublicKeyParameters(point, domain)) }.verifySignature(hash, sig.r, sig.s)
    }

    @Test
    fun eip55ChecksumAddresses() {
        for (address in listOf("5aAeb6053F3E94C9b9A09f33669435E7Ef1BeAed", "fB6916095ca1df60bB79Ce92cE3Ea74c37c5d359",
                "dbF03B407c01E7cD3CBea99509d93f8DDDC8C6FB", "D1220A0cf47c7B9Be7A2E6BA89F429762e7b9aDb")) {
            // Each lowercased address must come back in its mixed-case checksum form.
            assertEquals(address, AppUtils.toChecksumAddress(address.lowercase()))
        }
    }

    @Test
    fun legacyEip155Vector() {
        // the EIP-155 example transaction, signed with the key 0x4646...46
        val tx = LegacyTx(9, BigInteger("20000000000"), 21000, hex("35".repeat(20)), BigInteger("1000000000000000000"), ByteArray(0), 1)
        assertEquals("f86c098504a817c800825208943535353535353535353535353535353535353535880de0b6b3a76400008025a028ef61340bd939bc2195fe537567866003e1a15d3c71ff63e1590620aa636276a067cbe9d8997f761aecb703304b3800ccf555c9f3dc64214b297fb1966a3b6d83",
            TxSigning.encodeLegacy(tx, key).hex())
    }

    @Test
    fun eip1559SignatureVerifies() {
        val tx = Eip1559Tx(56, 7, BigInteger("1000000000"), BigInteger("3000000000"), 21000,
            TxSigning.parseAddress("0x" + "35".repeat(20)), TxSigning.parseUnits(18, "0.5"), ByteArray(0))
        val signed = TxSigning.encodeEip1559(tx, key)
        // Lists the unsigned fields in EIP-1559 order, with the fee and value numbers written out
        // in hex, and closes the list with an empty access list.
        val unsigned = listOf(rlpEncodeLong(56), rlpEncodeLong(7), hex("3b9aca00"), hex("b2d05e00"), rlpEncodeLong(21000),
            tx.to, hex("06f05b59d3b20000"), ByteArray(0)).map { BytesItem(it) } + ListItem(emptyList())
        // The signing hash is Keccak-256 over the type byte 2 followed by the RLP-encoded list.
        val hash = Keccak.Digest256().digest(byteArrayOf(2) + rlpEncodeItem(ListItem(unsigned)))
        val sig = TxSigning.sign(hash, key)
        assertTrue(verifies(hash, sig))
        // Appending the recovery id, r and s to the same list must reproduce encodeEip1559's
        // output byte for byte.
        assertEquals(signed.hex(), (byteArrayOf(2) + rlpEncodeItem(ListItem(unsigned + listOf(
            BytesItem(rlpEncodeLong(sig.recoveryId.toLong())), BytesItem(TxSigning.bigIntToMinBytes(sig.r)),
            BytesItem(TxSigning.bigIntToMinBytes(sig.s)))))).hex())
    }

    @Test
    fun tronSignatureAndAddress() {
        // TRON signs SHA-256 of raw_data with the same secp256k1 signer
        val hash = MessageDigest.getInstance("SHA-256").digest("0a02c7e3".toByteArray())
        val sig = TxSigning.sign(hash, key)
        assertTrue(verifies(hash, sig))
        // The signature must be in low-s form, with s no greater than half the curve order.
        assertTrue(sig.s <= TxSigning.getCurveParams().n.shiftRight(1))
        assertEquals("TNPeeaaFB7K9cmo4uQpcU32zGK8G1NYqeL", Base58Check.encodeChecked(hex("418840e6c55b9ada326d211d818c34a994aeced808")))
    }
}
