/*
 * Signs a single-transfer Solana transaction with SolanaTransferSigner from a fixed seed and
 * checks the wire layout and the signature. The base64 output splits into a signature count byte,
 * one 64-byte signature and the message. The signature is verified over the message with the
 * seed's public key.
 */
package app.wallet.ui4

import android.util.Base64
import app.codec.Base58Check
import app.wallet.hd.DerivedKey
import app.wallet.hd.KeyPair
import org.bouncycastle.crypto.params.Ed25519PublicKeyParameters
import org.bouncycastle.crypto.signers.Ed25519Signer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SolanaTransferSignerTest {
    @Test
    fun signedTransferVerifies() {
        val seed = ByteArray(32) { it.toByte() }
        val from = KeyPair(seed).publicKey
        val to = Base58Check.encode(ByteArray(32) { 7 })
        val tx = Base64.decode(SolanaTransferSigner(Base58Check.encode(from), to, 1_000_000L,
            Base58Check.encode(ByteArray(32) { 9 }), DerivedKey(seed, ByteArray(32))).sign(), Base64.DEFAULT)
        // one signature, then the message: header, 3 accounts, blockhash, one transfer instruction
        assertEquals(1, tx[0].toInt())
        val message = tx.copyOfRange(65, tx.size)
        // The 150 message bytes are: 3 header bytes, one key-count byte, three 32-byte keys, a
        // 32-byte blockhash, and one byte each for instruction count, program index and account
        // count. Then come two account indices, one data-length byte and 12 bytes of transfer
        // data.
        assertEquals(3 + 1 + 96 + 32 + 1 + 1 + 1 + 2 + 1 + 12, message.size)
        val verifier = Ed25519Signer().apply { init(false, Ed25519PublicKeyParameters(from, 0)); update(message, 0, message.size) }
        assertTrue(verifier.verifySignature(tx.copyOfRange(1, 65)))
    }
}
