/*
 * Checks the Bitcoin transaction builder against values computed outside the app. These are the
 * BIP-143 sighash of a P2WPKH input and the txid, fee and witness of the signed transaction, plus
 * an ECDSA check of its signature with BouncyCastle. A second test builds a nested segwit
 * transaction with filler signatures and checks only its txid.
 */
package wallet.tx

import app.briveno.wallet.core.services.BitcoinClient.TxStatus
import app.briveno.wallet.core.services.BitcoinClient.UTXO
import app.wallet.hd.PrivateKeyDerivation
import ethereum.tx.TxSigning
import org.bouncycastle.asn1.ASN1Integer
import org.bouncycastle.asn1.ASN1Sequence
import org.bouncycastle.crypto.params.ECDomainParameters
import org.bouncycastle.crypto.params.ECPublicKeyParameters
import org.bouncycastle.crypto.signers.ECDSASigner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class TxBuilderTest {
    private fun hex(s: String) = s.chunked(2).map { it.toInt(16).toByte() }.toByteArray()
    private fun ByteArray.hex() = joinToString("") { "%02x".format(it) }

    @Test
    fun signedSegwitTransferVerifies() {
        // The inputs total 70,000 + 20,000 = 90,000 and the outputs 50,000 + 30,000 = 80,000,
        // which gives the fee of 10,000 checked below.
        val utxos = listOf(UTXO("aa".repeat(32), 1, TxStatus(), 70000), UTXO("bb".repeat(32), 0, TxStatus(), 20000))
        val outputs = arrayListOf(OutputData(50000, hex("0014" + "11".repeat(20))), OutputData(30000, hex("0014" + "22".repeat(20))))
        val inputs = ArrayList(utxos.map { InputOutpoint(it.txid, it.vout) })
        // The script code that BIP-143 uses for a P2WPKH input is the P2PKH form wrapped around
        // the 20-byte key hash.
        val scriptCode = hex("76a914" + "33".repeat(20) + "88ac")
        val key = hex("46".repeat(32))
        val publicKey = PrivateKeyDerivation.compressedPublicKey(key)
        val sighashes = utxos.indices.map { SighashBuilder.computeSighash(inputs, outputs, it, scriptCode, utxos[it].value) }
        // BIP-143 (version 2, SIGHASH_ALL) and the txid, computed independently of the app
        assertEquals("087fbde51fcf308dd579249b1a7e89d8bccde3df696f81f3e5e86d9c28dc280b", sighashes[1].hex())
        // Each DER signature gets the sighash type byte 1 appended, as a witness signature carries
        // it.
        val signatures = ArrayList(sighashes.map { TxBuilder.derSignature(it, key) + byteArrayOf(1) })
        val tx = TxBuilder.buildSignedTransaction(utxos, outputs, signatures, publicKey, ScriptType.P2WPKH, null)
        assertEquals("95525e92348a2348970609e2bcd1aefc8c159b3d9be04fca215a703353f39bc9", tx.txid)
        assertEquals(10000, tx.fee)
        // the witness of the last input: two items, its DER signature and the public key
        val sig = signatures[1]
        // The expected tail is the item count 02, then the signature with its length byte (a
        // 72-byte signature gives 48). After that come 21 for the 33-byte key and finally the
        // locktime 0.
        assertTrue(tx.rawHex.endsWith("02" + "%02x".format(sig.size) + sig.hex() + "21" + publicKey.hex() + "00000000"))
        // Drops the sighash byte so that only the DER sequence of r and s is parsed.
        val der = ASN1Sequence.getInstance(sig.copyOf(sig.size - 1))
        val curve = TxSigning.getCurveParams()
        val verifier = ECDSASigner().apply { init(false, ECPublicKeyParameters(curve.curve.decodePoint(publicKey),
            ECDomainParameters(curve.curve, curve.g, curve.n, curve.h))) }
        assertTrue(verifier.verifySignature(sighashes[1], (der.getObjectAt(0) as ASN1Integer).value, (der.getObjectAt(1) as ASN1Integer).value))
    }

    /** A nested segwit transaction's txid covers the redeem script pushes that its inputs carry. */
    @Test
    fun nestedSegwitTxidCoversTheScriptSigs() {
        val utxos = listOf(UTXO("aa".repeat(32), 1, TxStatus(), 70000), UTXO("bb".repeat(32), 0, TxStatus(), 20000))
        val outputs = arrayListOf(OutputData(50000, hex("0014" + "11".repeat(20))), OutputData(30000, hex("0014" + "22".repeat(20))))
        // The txid leaves the witness out, so the filler signatures and key don't change it; only
        // the scriptSig pushes do.
        val signatures = arrayListOf(ByteArray(71) { 1 }, ByteArray(71) { 2 })
        val tx = TxBuilder.buildSignedTransaction(utxos, outputs, signatures, ByteArray(33) { 3 }, ScriptType.P2SH_P2WPKH, hex("0014" + "33".repeat(20)))
        // the double SHA-256 of the witness-free serialization, computed independently of the app
        assertEquals("44faedc0a4f2dc8d37e742915a7919f0971ecf31ee8dbc704c738a718cbaea54", tx.txid)
    }
}
