package app.wallet.hd

import app.briveno.wallet.core.security.SecureMemory
import java.math.BigInteger
import java.security.MessageDigest

/**
 * Ed25519 signer working on an expanded, tweaked private scalar.
 *
 * Produces a 64-byte signature in the standard format:
 *   [0:32]  — compressed public point R (little-endian y, sign bit in MSB)
 *   [32:64] — scalar s (little-endian)
 *
 * Algorithm:
 * 1. Hash message with deterministic nonce prefix bound to the key: r = SHA-512(noncePrefix || pubKey || msg)
 * 2. Reduce r mod L, encode as point R = r * G
 * 3. Compute h = SHA-512(encode(R) || pubKey || msg), reduce mod L
 * 4. Compute s = (r + h * scalar) mod L
 * 5. Output signature = encode(R) || encode(s)
 */
object Ed25519Signer2 {

    /**
     * Group order L = 2^252 + 27742317777372353535851937790883648493
     */
    @JvmField
    val groupOrder = BigInteger(
        "7237005577332262213973186563042994240857116359379907606001950938285454250989"
    )

    /**
     * Sign a message with the derived scalar and nonce.
     *
     * @param tweakedScalar 32-byte tweaked private scalar
     * @param noncePrefix   32-byte nonce prefix for deterministic nonce derivation
     * @param publicKey     32-byte Ed25519 public key
     * @param message       raw message bytes to sign
     * @return 64-byte signature (encoded point + scalar)
     */
    fun sign(tweakedScalar: ByteArray, noncePrefix: ByteArray, publicKey: ByteArray, message: ByteArray): ByteArray {
        require(tweakedScalar.size == 32) { "Scalar must be 32 bytes" }
        require(noncePrefix.size == 32) { "Nonce prefix must be 32 bytes" }
        require(publicKey.size == 32) { "Public key must be 32 bytes" }

        val sensitiveData = mutableListOf<ByteArray>()

        try {
            // Step 1: Derive deterministic nonce r = SHA-512(noncePrefix || publicKey || message)
            // Binding the public key keeps nonces distinct for keys tweaked from the same seed.
            val noncePayload = ByteArray(64 + message.size)
            sensitiveData.add(noncePayload)

            noncePrefix.copyInto(noncePayload)
            publicKey.copyInto(noncePayload, 32)
            message.copyInto(noncePayload, 64)

            val noncePreimage = MessageDigest.getInstance("SHA-512")
            val noncePreimageBytes = noncePreimage.digest(noncePayload)
            sensitiveData.add(noncePreimageBytes)

            val nonceScalar = fromBytes(noncePreimageBytes).mod(groupOrder)
            val nonceEncoded = toBytes32(nonceScalar)
            sensitiveData.add(nonceEncoded)

            // Step 2: Compute R = r * basePoint
            val noncePoint = Ed25519Math.scalarMul(nonceEncoded)
            val noncePointEncoded = Ed25519Math.encodePoint(noncePoint)

            // Step 3: Compute h = SHA-512(R || publicKey || message) mod L
            val challengePayload = ByteArray(64 + message.size)
            sensitiveData.add(challengePayload)

            noncePointEncoded.copyInto(challengePayload)
            publicKey.copyInto(challengePayload, 32)
            message.copyInto(challengePayload, 64)

            val challengePreimage = MessageDigest.getInstance("SHA-512")
            val challengeResult = challengePreimage.digest(challengePayload)
            sensitiveData.add(challengeResult)

            val challengeScalar = fromBytes(challengeResult).mod(groupOrder)
            val challengeEncoded = toBytes32(challengeScalar)
            sensitiveData.add(challengeEncoded)

            // Step 4: Compute s = (r + h * scalar) mod L
            val sVal = fromBytes(nonceEncoded)
                .add(fromBytes(challengeEncoded).multiply(fromBytes(tweakedScalar)))
                .mod(groupOrder)
            val sEncoded = toBytes32(sVal)
            sensitiveData.add(sEncoded)

            // Step 5: Output 64-byte signature
            val signature = ByteArray(64)
            noncePointEncoded.copyInto(signature)
            sEncoded.copyInto(signature, 32)

            return signature
        } finally {
            for (buf in sensitiveData) {
                SecureMemory.zeroize(buf)
            }
        }
    }

    /**
     * Convert BigInteger to 32-byte little-endian array.
     */
    fun toBytes32(integer: BigInteger): ByteArray {
        val raw = integer.toByteArray()
        val result = ByteArray(32)

        val offset = if (raw.isNotEmpty() && raw[0].toInt() == 0 && raw.size > 32) 1 else 0
        val usable = minOf(raw.size - offset, 32)

        for (i in 0 until usable) {
            result[i] = raw[raw.size - 1 - i]
        }

        return result
    }

    /**
     * Convert byte array (little-endian) to BigInteger.
     */
    fun fromBytes(bytes: ByteArray): BigInteger {
        val reversed = ByteArray(bytes.size + 1)
        reversed[0] = 0 // Ensure positive sign

        for (i in bytes.indices) {
            reversed[bytes.size - i] = bytes[i]
        }

        return BigInteger(reversed)
    }

    /**
     * Expand a seed into a signing key: the clamped SHA-512 scalar plus a hex tweak mod L,
     * the nonce prefix, and the public key, returned in that order.
     */
    fun expandKey(tweakHex: String, seed: ByteArray): Triple<ByteArray, ByteArray, ByteArray> {
        val digest = MessageDigest.getInstance("SHA-512")
        val expanded = digest.digest(seed)

        try {
            val scalarBytes = expanded.copyOfRange(0, 32)
            val noncePrefix = expanded.copyOfRange(32, 64)

            try {
                // Clamp the scalar per Ed25519 spec
                scalarBytes[0] = (scalarBytes[0].toInt() and 248).toByte()
                scalarBytes[31] = (scalarBytes[31].toInt() and 127).toByte()
                scalarBytes[31] = (scalarBytes[31].toInt() or 64).toByte()

                // Apply additive tweak: scalar = scalar + tweak mod L
                val scalar = fromBytes(scalarBytes).add(BigInteger(tweakHex, 16)).mod(groupOrder)
                val tweakedScalar = toBytes32(scalar)

                // Derive public key
                val noncePoint = Ed25519Math.scalarMul(tweakedScalar)
                val publicKey = Ed25519Math.encodePoint(noncePoint)

                return Triple(tweakedScalar, noncePrefix, publicKey)
            } finally {
                SecureMemory.zeroize(scalarBytes)
            }
        } finally {
            SecureMemory.zeroize(expanded)
        }
    }
}
