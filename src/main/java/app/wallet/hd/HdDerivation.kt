/*
 * Derives an Ed25519 private key and chain code from a seed along a path of hardened indexes,
 * following SLIP-0010. The master key and chain code are the halves of an HMAC-SHA512 over the
 * seed. Each path segment replaces them with the halves of an HMAC keyed by the current chain
 * code. Superseded key material is zeroed as each step completes.
 */
package app.wallet.hd

import app.briveno.wallet.core.security.SecureMemory
import crypto.CryptoException
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * SLIP-0010 Ed25519 hardened-only HD derivation.
 * Rejects non-hardened path segments.
 */
object HdDerivation {


    @JvmField
    val ed25519SeedKey = "ed25519 seed".toByteArray(Charsets.UTF_8)

    @JvmStatic
    fun derive(path: String, seed: ByteArray): DerivedKey {
        if (!path.startsWith("m/")) {
            throw CryptoException(
                "Invalid derivation path: must start with \"m/\". Got: $path",
                3,
            )
        }

        val segments = path.removePrefix("m/").split("/")
        if (segments.isEmpty()) {
            throw CryptoException("Invalid derivation path: no segments after \"m/\"")
        }

        var key: ByteArray
        var chainCode: ByteArray
        Mac.getInstance("HmacSHA512").run {
            init(SecretKeySpec(ed25519SeedKey, "HmacSHA512"))
            val i = doFinal(seed)
            // The left 32 bytes are the master key and the right 32 are the chain code.
            val masterKey = i.copyOfRange(0, 32)
            val masterChainCode = i.copyOfRange(32, 64)
            SecureMemory.zeroize(i)
            key = masterKey
            chainCode = masterChainCode
        }

        for (seg in segments) {
            if (!seg.endsWith("'")) {
                throw CryptoException(
                    "Segment \"$seg\" must be hardened (append ')",
                    3,
                )
            }
            val parsed = seg.removeSuffix("'").toIntOrNull()
                ?: throw CryptoException("Invalid segment index: \"$seg\"", 3)
            // Setting the top bit moves the index into the hardened range, for example 44' becomes
            // 0x8000002C.
            val index = parsed or Int.MIN_VALUE.toInt()

            val oldKey = key
            val oldChainCode = chainCode
            // Child input is 0x00, then the 32-byte parent key, then the index big-endian: 1 + 32
            // + 4 = 37 bytes.
            val data = ByteArray(37)
            data[0] = 0
            oldKey.copyInto(data, 1)
            data[33] = (index ushr 24).toByte()
            data[34] = (index ushr 16).toByte()
            data[35] = (index ushr 8).toByte()
            data[36] = index.toByte()

            val iChild = Mac.getInstance("HmacSHA512").run {
                init(SecretKeySpec(oldChainCode, "HmacSHA512"))
                doFinal(data)
            }
            SecureMemory.zeroize(data)
            val childKey = iChild.copyOfRange(0, 32)
            val childChainCode = iChild.copyOfRange(32, 64)
            SecureMemory.zeroize(iChild)
            key = childKey
            chainCode = childChainCode
            // Old arrays are wiped only after the HMAC has consumed them and the new values are
            // assigned.
            SecureMemory.zeroize(oldKey)
            SecureMemory.zeroize(oldChainCode)
        }

        return DerivedKey(privateKey = key, chainCode = chainCode)
    }
}
