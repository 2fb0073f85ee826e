/*
 * Derives secp256k1 private keys from a seed along an index path in the BIP32 manner, and encodes
 * public keys. deriveChildKey makes the master key and chain code with HMAC-SHA512, then for each
 * index hashes parent data under the chain code and adds the left half to the parent key via
 * ecAddPrivateKeys. That function reduces the sum with curveOrder and orderComplement. Curve
 * parameters come lazily from BasePointSource(0) through curveParams.
 */
package app.wallet.hd

import app.briveno.wallet.core.security.SecureMemory
import crypto.CryptoException
import java.math.BigInteger
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import org.bouncycastle.jce.spec.ECNamedCurveParameterSpec

object PrivateKeyDerivation {

    fun curveParams(): ECNamedCurveParameterSpec {
        val value: ECNamedCurveParameterSpec = lazyCurveParams.value as ECNamedCurveParameterSpec
        return value
    }

    val bitcoinSeed = "Bitcoin seed".toByteArray(Charsets.UTF_8)

    val lazyCurveParams = lazy(BasePointSource(0))

    init {
        lazy(BasePointSource(1))
    }

    /**
     * Big-endian 32-byte modulus that ecAddPrivateKeys compares against and subtracts; byte 0 is
     * the most significant.
     */
    val curveOrder = ByteArray(32) { i ->
        when (i) {
            0 -> 0xFF.toByte()
            1 -> 0xFF.toByte()
            2 -> 0xFF.toByte()
            3 -> 0xFF.toByte()
            4 -> 0xFF.toByte()
            5 -> 0xFF.toByte()
            6 -> 0xFF.toByte()
            7 -> 0xFF.toByte()
            8 -> 0xFF.toByte()
            9 -> 0xFF.toByte()
            10 -> 0xFF.toByte()
            11 -> 0xFF.toByte()
            12 -> 0xFF.toByte()
            13 -> 0xFF.toByte()
            14 -> 0xFF.toByte()
            15 -> 0xFE.toByte()
            16 -> 0xBA.toByte()
            17 -> 0xAE.toByte()
            18 -> 0xDC.toByte()
            19 -> 0xE6.toByte()
            20 -> 0xAF.toByte()
            21 -> 0x48.toByte()
            22 -> 0xA0.toByte()
            23 -> 0x3B.toByte()
            24 -> 0xBF.toByte()
            25 -> 0xD2.toByte()
            26 -> 0x5E.toByte()
            27 -> 0x8C.toByte()
            28 -> 0xD0.toByte()
            29 -> 0x36.toByte()
            30 -> 0x41.toByte()
            31 -> 0x41.toByte()
            else -> 0
        }
    }

    // 2^256 minus the curve order
    val orderComplement = byteArrayOf(
        0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 69, 81, 35, 25, 80, -73, 95, -60, 64, 45, -95,
        115, 47, -55, -66, -65
    )

    // m/44'/60'/0'/0/0
    val ethereumPath = intArrayOf(-2147483604, -2147483588, Int.MIN_VALUE, 0, 0)

    /**
     * Same array object as ethereumPath, not a copy, so writing into either changes both.
     */
    val evmPath = ethereumPath

    // m/44'/195'/0'/0/0
    val tronPath = intArrayOf(-2147483604, -2147483453, Int.MIN_VALUE, 0, 0)

    /**
     * An empty path returns the master key. Each step passes the parent's arrays to
     * SecureMemory.wipe once the child is built, so the returned KeyHolder holds the only live key
     * arrays.
     */
    @JvmStatic
    fun deriveChildKey(seed: ByteArray, path: IntArray): KeyHolder {
        val mac = Mac.getInstance("HmacSHA512")
        mac.init(SecretKeySpec(bitcoinSeed, "HmacSHA512"))
        val I = mac.doFinal(seed)
        var keyHolder = KeyHolder(
            I.copyOfRange(0, 32),
            I.copyOfRange(32, 64)
        )
        SecureMemory.wipe(I)

        for (index in path) {
            // Bit 31 marks a hardened index, so every negative Int is hardened: Int.MIN_VALUE is
            // hardened, 0 is not.
            val hardened = (index and 0x80000000.toInt()) != 0
            val data: ByteArray

            if (hardened) {
                // Layout: byte 0 is zero, bytes 1..32 hold the private key, and bytes 33..36 hold
                // the index.
                data = ByteArray(37)
                data[0] = 0x00
                keyHolder.privateKey.copyInto(data, 1)
                writeIndex(index, data)
            } else {
                val compressedPubKey = compressedPublicKey(keyHolder.privateKey)
                data = ByteArray(37)
                compressedPubKey.copyInto(data, 0)
                writeIndex(index, data)
            }

            val mac2 = Mac.getInstance("HmacSHA512")
            mac2.init(SecretKeySpec(keyHolder.chainCode, "HmacSHA512"))
            val I2 = mac2.doFinal(data)
            SecureMemory.wipe(data)

            val il = I2.copyOfRange(0, 32)
            val childKey = ecAddPrivateKeys(il, keyHolder.privateKey)

            SecureMemory.wipe(il)
            SecureMemory.wipe(keyHolder.privateKey)
            SecureMemory.wipe(keyHolder.chainCode)

            keyHolder = KeyHolder(childKey, I2.copyOfRange(32, 64))
            SecureMemory.wipe(I2)
        }
        return keyHolder
    }

    /**
     * Writes index big-endian into bytes 33..36, so data needs at least 37 bytes; 0x01020304
     * becomes 01 02 03 04.
     */
    fun writeIndex(index: Int, data: ByteArray) {
        data[33] = (index ushr 24).toByte()
        data[34] = (index ushr 16).toByte()
        data[35] = (index ushr 8).toByte()
        data[36] = index.toByte()
    }

    /**
     * Adds two 32-byte big-endian numbers modulo curveOrder. If both inputs are below curveOrder,
     * their sum is below twice it, so the single subtraction done in either branch suffices. A
     * zero result throws CryptoException.
     */
    private fun ecAddPrivateKeys(a: ByteArray, b: ByteArray): ByteArray {
        val result = ByteArray(32)
        var carry = 0

        for (i in 31 downTo 0) {
            // Works up from byte 31, the least significant; for example, 0xFF plus 0x01 with no
            // carry gives byte 0 and carry 1.
            val sum = (a[i].toInt() and 0xFF) + (b[i].toInt() and 0xFF) + carry
            result[i] = (sum and 0xFF).toByte()
            carry = sum shr 8
        }

        if (carry > 0) {
            // Adding 2^256 - n and dropping the overflow subtracts n from the 257-bit sum
            var overflow = 0
            for (i in 31 downTo 0) {
                val sum = (result[i].toInt() and 0xFF) + (orderComplement[i].toInt() and 0xFF) + overflow
                result[i] = (sum and 0xFF).toByte()
                overflow = sum shr 8
            }
        } else {
            // Scans from the most significant byte and stops at the first difference. If every
            // byte matches, greaterOrEqual stays true, so a sum equal to curveOrder becomes zero
            // and fails the check below.
            var greaterOrEqual = true
            for (i in 0 until 32) {
                val resI = result[i].toInt() and 0xFF
                val ordI = curveOrder[i].toInt() and 0xFF
                if (resI < ordI) {
                    greaterOrEqual = false
                    break
                }
                if (resI > ordI) break
            }

            if (greaterOrEqual) {
                var borrow = 0
                for (i in 31 downTo 0) {
                    // A negative difference wraps by 256 and borrows: 0x10 minus 0x41 gives -49,
                    // stored as 207 with borrow 1.
                    val diff = (result[i].toInt() and 0xFF) - (curveOrder[i].toInt() and 0xFF) - borrow
                    if (diff < 0) {
                        result[i] = (diff + 256).toByte()
                        borrow = 1
                    } else {
                        result[i] = diff.toByte()
                        borrow = 0
                    }
                }
            }
        }

        if (result.all { it == 0.toByte() }) {
            throw CryptoException("Key derivation produced zero key")
        }
        return result
    }

    fun compressedPublicKey(privateKey: ByteArray): ByteArray {
        // Sign 1 reads the bytes as an unsigned big-endian integer. normalize puts the product in
        // affine form before encoding, and true selects the 33-byte compressed SEC form.
        val d = BigInteger(1, privateKey)
        return curveParams().getG().multiply(d).normalize().getEncoded(true)
    }

    fun uncompressedPublicKey(privateKey: ByteArray): ByteArray {
        val d = BigInteger(1, privateKey)
        return curveParams().getG().multiply(d).normalize().getEncoded(false)
    }
}
