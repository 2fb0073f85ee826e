package app.briveno.wallet.core.security

import java.util.Arrays

/** Overwrites key material in place once it is no longer needed. */
object SecureMemory {
    fun zeroize(data: ByteArray) = Arrays.fill(data, 0.toByte())

    fun zeroizeChars(data: CharArray) = Arrays.fill(data, '\u0000')

    /** The same as [zeroize], under the name the derivation code uses. */
    fun wipe(data: ByteArray) = zeroize(data)
}
