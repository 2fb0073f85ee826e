/*
 * Checks the TON wallet helpers against fixed values. These are the parsed wallet code's cell
 * hash, a raw to user-friendly address round trip with its checksum, and a signed transfer. The
 * transfer is parsed back, its signature is verified with BouncyCastle's Ed25519, and it is
 * serialized again. The signature check rebuilds the signed body cell without its first 512 bits
 * and verifies against that cell's hash.
 */
package ton.wallet

import android.util.Base64
import org.bouncycastle.crypto.params.Ed25519PrivateKeyParameters
import org.bouncycastle.crypto.signers.Ed25519Signer
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import cell.CellBuilder
import util.AppUtils

@RunWith(RobolectricTestRunner::class)
class TonTransactionsTest {
    /**
     * Parses an even-length hex string two digits at a time, so "9d61" gives the bytes 0x9d and
     * 0x61.
     */
    private fun hex(s: String) = s.chunked(2).map { it.toInt(16).toByte() }.toByteArray()
    private fun ByteArray.hex() = joinToString("") { "%02x".format(it) }

    @Test
    fun walletV4R2CodeAndAddresses() {
        // the published code hash of wallet v4R2: the BoC parses into the same cell tree
        assertEquals("feb5ff6820e2ff0d9483e7e0d62c817d846789fb4ae580c878866d959dabd5c0",
            (TonTransactions.WALLET_CODE.value as Cell).hash().hex())
        val raw = "0:335996ba9cce6625ebfdd7019ced50927c1a08b1846a289a55efc37c01d77df9"
        val friendly = TonTransactions.toFriendlyAddress(raw)
        assertEquals("UQAzWZa6nM5mJev91wGc7VCSfBoIsYRqKJpV78N8Add9-RKY", friendly)
        assertEquals(raw, TonTransactions.toRawAddress(friendly))
        // one changed character fails the CRC
        assertNull(TonTransactions.toRawAddress(friendly.replace("RKY", "RKZ")))
        // A raw address whose hash part is far too short throws, whereas a bad friendly address
        // gives null above.
        assertThrows(IllegalArgumentException::class.java) { TonTransactions.parseRawAddress("0:12") }
    }

    @Test
    fun signedTransferBocVerifies() {
        // Reads a 32-byte Ed25519 seed from offset 0; the public key derived from it is what the
        // transfer and buildStateInit are given.
        val key = Ed25519PrivateKeyParameters(hex("9d68b2611d09c6f951f6cec145ff2f35cd9047342d34e1508eb9f3485dc22c1f"), 0)
        val publicKey = key.generatePublicKey().encoded
        val (wc, sender) = TonTransactions.parseRawAddress("0:335996ba9cce6625ebfdd7019ced50927c1a08b1846a289a55efc37c01d77df9")
        val boc = TonTransactions.buildSignedTransfer(sender, wc, 1_000_000_000L, 0, key.encoded, sender, wc,
            "hello", bounce = false, includeStateInit = true, publicKey = publicKey)
        val message = AppUtils.deserializeBoc(Base64.decode(boc, Base64.DEFAULT))
        // the external message holds the state init, then the signed body
        assertArrayEquals(TonTransactions.buildStateInit(publicKey).hash(), message.refs[0].hash())
        val signed = message.refs[1]
        val signature = signed.bits.copyOfRange(0, 64)
        val body = CellBuilder().apply {
            // Copies the bits after the signature, most significant bit first: bit 513 comes from
            // byte 64 shifted right by 6.
            for (i in 512 until signed.bitLen) writeBit((signed.bits[i / 8].toInt() shr (7 - i % 8)) and 1 != 0)
            signed.refs.forEach { addCellRef(it) }
        }.buildCell()
        val hash = body.hash()
        val verifier = Ed25519Signer().apply { init(false, key.generatePublicKey()); update(hash, 0, hash.size) }
        assertTrue(verifier.verifySignature(signature))
        // serializing the parsed message again gives the same bytes
        assertEquals(boc, AppUtils.encodeBocBase64(message))
    }
}
