/*
 * Implements a NaCl-style public-key box: X25519 agrees a raw secret, HSalsa20 turns it into a
 * 32-byte key, and XSalsa20 with Poly1305 encrypts and authenticates. box and boxOpen both go
 * through beforeNm and then secretBox or secretBoxOpen, and nothing is kept between calls. Each
 * call makes its own cipher, MAC and random generator. The wire format is nonce (24) + tag (16) +
 * ciphertext.
 */
package app.briveno.wallet.core.tonconnect

import java.security.MessageDigest
import java.security.SecureRandom
import org.bouncycastle.crypto.engines.XSalsa20Engine
import org.bouncycastle.crypto.macs.Poly1305
import org.bouncycastle.crypto.params.KeyParameter
import org.bouncycastle.crypto.params.ParametersWithIV
import org.bouncycastle.math.ec.rfc7748.X25519

/**
 * TweetNaCl crypto_box (XSalsa20 + Poly1305 over X25519 shared secret).
 */
object NaClBox {

    data class KeyPair(val publicKey: ByteArray, val secretKey: ByteArray)

    /**
     * Encrypts message for the owner of theirPublicKey; a 10-byte message yields 24 + 16 + 10 = 50
     * bytes.
     */
    fun box(message: ByteArray, theirPublicKey: ByteArray, mySecretKey: ByteArray): ByteArray {
        val shared = beforeNm(theirPublicKey, mySecretKey)
        val nonce = ByteArray(24)
        /**
         * A new random nonce on every call means the same message and keys give different output
         * each time.
         */
        SecureRandom().nextBytes(nonce)
        val encrypted = secretBox(message, nonce, shared)
        val result = ByteArray(nonce.size + encrypted.size)
        nonce.copyInto(result, 0)
        encrypted.copyInto(result, nonce.size)
        return result
    }

    fun boxOpen(encrypted: ByteArray, theirPublicKey: ByteArray, mySecretKey: ByteArray): ByteArray? {
        // 40 bytes is the smallest valid box (a nonce plus an empty-message tag), so a 39-byte
        // input returns null. A bad key pair makes beforeNm throw instead of returning null.
        if (encrypted.size < 24 + 16) return null
        val shared = beforeNm(theirPublicKey, mySecretKey)
        val nonce = encrypted.copyOfRange(0, 24)
        val ciphertext = encrypted.copyOfRange(24, encrypted.size)
        return secretBoxOpen(ciphertext, nonce, shared)
    }

    /**
     * Runs the raw X25519 output through HSalsa20 with a fixed 16-byte input, so the cipher key is
     * not the bare curve point.
     */
    private fun beforeNm(theirPublicKey: ByteArray, mySecretKey: ByteArray): ByteArray {
        val shared = ByteArray(32)
        val agreed = X25519.calculateAgreement(mySecretKey, 0, theirPublicKey, 0, shared, 0)
        // calculateAgreement returns false when agreement fails; that case throws instead of
        // producing a key.
        if (!agreed) throw IllegalArgumentException("X25519: low-order public key")
        return hSalsa20(shared, ByteArray(16))
    }

    // Salsa20/HSalsa20 constants "expand 32-byte k"
    private val SIGMA = "expand 32-byte k".toByteArray(Charsets.US_ASCII)

    // --- HSalsa20 ---

    private fun hSalsa20(key: ByteArray, nonce: ByteArray): ByteArray {
        // Builds the 4x4 state: constant words at 0, 5, 10 and 15, key words at 1–4 and 11–14, and
        // input words at 6–9.
        val x0 = loadLittleEndian(SIGMA, 0)
        val x1 = loadLittleEndian(key, 0)
        val x2 = loadLittleEndian(key, 4)
        val x3 = loadLittleEndian(key, 8)
        val x4 = loadLittleEndian(key, 12)
        val x5 = loadLittleEndian(SIGMA, 4)
        val x6 = loadLittleEndian(nonce, 0)
        val x7 = loadLittleEndian(nonce, 4)
        val x8 = loadLittleEndian(nonce, 8)
        val x9 = loadLittleEndian(nonce, 12)
        val x10 = loadLittleEndian(SIGMA, 8)
        val x11 = loadLittleEndian(key, 16)
        val x12 = loadLittleEndian(key, 20)
        val x13 = loadLittleEndian(key, 24)
        val x14 = loadLittleEndian(key, 28)
        val x15 = loadLittleEndian(SIGMA, 12)

        // The rounds mutate copies; the x values are never added back, which is how HSalsa20
        // differs from the Salsa20 block output.
        var j0 = x0; var j1 = x1; var j2 = x2; var j3 = x3
        var j4 = x4; var j5 = x5; var j6 = x6; var j7 = x7
        var j8 = x8; var j9 = x9; var j10 = x10; var j11 = x11
        var j12 = x12; var j13 = x13; var j14 = x14; var j15 = x15

        // Each pass is one column round plus one row round, so 20 rounds in all. Int addition
        // wraps modulo 2^32 as the algorithm requires.
        repeat(10) {
            var u: Int
            // Column round
            u = j0 + j12; j4 = j4 xor Integer.rotateLeft(u, 7); u = j4 + j0; j8 = j8 xor Integer.rotateLeft(u, 9)
            u = j8 + j4; j12 = j12 xor Integer.rotateLeft(u, 13); u = j12 + j8; j0 = j0 xor Integer.rotateLeft(u, 18)

            u = j5 + j1; j9 = j9 xor Integer.rotateLeft(u, 7); u = j9 + j5; j13 = j13 xor Integer.rotateLeft(u, 9)
            u = j13 + j9; j1 = j1 xor Integer.rotateLeft(u, 13); u = j1 + j13; j5 = j5 xor Integer.rotateLeft(u, 18)

            u = j10 + j6; j14 = j14 xor Integer.rotateLeft(u, 7); u = j14 + j10; j2 = j2 xor Integer.rotateLeft(u, 9)
            u = j2 + j14; j6 = j6 xor Integer.rotateLeft(u, 13); u = j6 + j2; j10 = j10 xor Integer.rotateLeft(u, 18)

            u = j15 + j11; j3 = j3 xor Integer.rotateLeft(u, 7); u = j3 + j15; j7 = j7 xor Integer.rotateLeft(u, 9)
            u = j7 + j3; j11 = j11 xor Integer.rotateLeft(u, 13); u = j11 + j7; j15 = j15 xor Integer.rotateLeft(u, 18)

            // Row round
            u = j0 + j3; j1 = j1 xor Integer.rotateLeft(u, 7); u = j1 + j0; j2 = j2 xor Integer.rotateLeft(u, 9)
            u = j2 + j1; j3 = j3 xor Integer.rotateLeft(u, 13); u = j3 + j2; j0 = j0 xor Integer.rotateLeft(u, 18)

            u = j5 + j4; j6 = j6 xor Integer.rotateLeft(u, 7); u = j6 + j5; j7 = j7 xor Integer.rotateLeft(u, 9)
            u = j7 + j6; j4 = j4 xor Integer.rotateLeft(u, 13); u = j4 + j7; j5 = j5 xor Integer.rotateLeft(u, 18)

            u = j10 + j9; j11 = j11 xor Integer.rotateLeft(u, 7); u = j11 + j10; j8 = j8 xor Integer.rotateLeft(u, 9)
            u = j8 + j11; j9 = j9 xor Integer.rotateLeft(u, 13); u = j9 + j8; j10 = j10 xor Integer.rotateLeft(u, 18)

            u = j15 + j14; j12 = j12 xor Integer.rotateLeft(u, 7); u = j12 + j15; j13 = j13 xor Integer.rotateLeft(u, 9)
            u = j13 + j12; j14 = j14 xor Integer.rotateLeft(u, 13); u = j14 + j13; j15 = j15 xor Integer.rotateLeft(u, 18)
        }

        // Output: words 0, 5, 10, 15, 6, 7, 8, 9
        val out = ByteArray(32)
        storeLittleEndian(out, 0, j0)
        storeLittleEndian(out, 4, j5)
        storeLittleEndian(out, 8, j10)
        storeLittleEndian(out, 12, j15)
        storeLittleEndian(out, 16, j6)
        storeLittleEndian(out, 20, j7)
        storeLittleEndian(out, 24, j8)
        storeLittleEndian(out, 28, j9)
        return out
    }

    /**
     * Masking with 0xff stops sign extension: bytes 01 02 03 04 give 0x04030201, and a byte 0x80
     * adds 0x80 rather than -128.
     */
    private fun loadLittleEndian(b: ByteArray, offset: Int): Int {
        return (b[offset].toInt() and 0xff) or
            ((b[offset + 1].toInt() and 0xff) shl 8) or
            ((b[offset + 2].toInt() and 0xff) shl 16) or
            ((b[offset + 3].toInt() and 0xff) shl 24)
    }

    /**
     * Inverse of loadLittleEndian; ushr keeps the top bits from being sign-filled before
     * truncation.
     */
    private fun storeLittleEndian(b: ByteArray, offset: Int, value: Int) {
        b[offset] = value.toByte()
        b[offset + 1] = (value ushr 8).toByte()
        b[offset + 2] = (value ushr 16).toByte()
        b[offset + 3] = (value ushr 24).toByte()
    }

    // --- XSalsa20-Poly1305 (crypto_secretbox) ---

    private fun secretBox(message: ByteArray, nonce: ByteArray, key: ByteArray): ByteArray {
        val cipher = XSalsa20Engine()
        // Any later processBytes call continues the same keystream, and the steps below depend on
        // that.
        cipher.init(true, ParametersWithIV(KeyParameter(key), nonce))

        // Generate Poly1305 one-time key from first 32 bytes of cipher keystream
        val polyKey = ByteArray(32)
        // Encrypting 32 zero bytes yields the first 32 keystream bytes, which become the one-time
        // Poly1305 key.
        cipher.processBytes(ByteArray(32), 0, 32, polyKey, 0)

        // Encrypt the message with the keystream that follows
        val encrypted = ByteArray(message.size)
        // The message uses the keystream from byte 32 onward, so this call must come after the key
        // step.
        cipher.processBytes(message, 0, message.size, encrypted, 0)

        val mac = Poly1305()
        mac.init(KeyParameter(polyKey))
        // The tag covers only the ciphertext, not the nonce.
        mac.update(encrypted, 0, encrypted.size)
        val tag = ByteArray(16)
        mac.doFinal(tag, 0)

        // secretbox output: tag (16 bytes) + encrypted message
        val result = ByteArray(16 + encrypted.size)
        tag.copyInto(result, 0)
        encrypted.copyInto(result, 16)
        return result
    }

    /**
     * Splits the box into tag and ciphertext, checks the tag, and decrypts only if it matches; any
     * failure returns null.
     */
    private fun secretBoxOpen(box: ByteArray, nonce: ByteArray, key: ByteArray): ByteArray? {
        if (box.size < 16) return null
        val tag = box.copyOfRange(0, 16)
        val ciphertext = box.copyOfRange(16, box.size)

        val cipher = XSalsa20Engine()
        // The direction flag does not matter here, because the stream cipher XORs in both
        // directions.
        cipher.init(true, ParametersWithIV(KeyParameter(key), nonce))

        val polyKey = ByteArray(32)
        cipher.processBytes(ByteArray(32), 0, 32, polyKey, 0)

        val mac = Poly1305()
        mac.init(KeyParameter(polyKey))
        mac.update(ciphertext, 0, ciphertext.size)
        val computedTag = ByteArray(16)
        mac.doFinal(computedTag, 0)

        // On a mismatch, null is returned before any plaintext is produced.
        if (!MessageDigest.isEqual(computedTag, tag)) return null

        val plaintext = ByteArray(ciphertext.size)
        // This continues the keystream right after the 32 Poly1305-key bytes, matching the offset
        // used in secretBox.
        cipher.processBytes(ciphertext, 0, ciphertext.size, plaintext, 0)
        return plaintext
    }

    /**
     * Makes a random 32-byte secret and derives its X25519 public key; either half of the pair
     * goes to box and boxOpen.
     */
    fun generateKeyPair(): KeyPair {
        val secretKey = ByteArray(32)
        SecureRandom().nextBytes(secretKey)
        val publicKey = ByteArray(32)
        X25519.generatePublicKey(secretKey, 0, publicKey, 0)
        return KeyPair(publicKey, secretKey)
    }
}
