/*
 * Checks Base58Check and Bech32 against fixed strings. The Base58Check cases cover a checked round
 * trip, rejection of a changed character and of characters outside the alphabet, and the
 * leading-zero rule. The Bech32 cases build two segwit addresses from a witness version followed
 * by the program regrouped into 5-bit values.
 */
package app.codec

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class CodecTest {
    /**
     * Reads each two-character pair as one hex byte, and toByte keeps values above 7F as negative
     * bytes. With an odd length, the last single digit becomes a byte of its own.
     */
    private fun hex(s: String) = s.chunked(2).map { it.toInt(16).toByte() }.toByteArray()

    @Test
    fun base58CheckRoundTrip() {
        val payload = hex("00010966776006953D5567439E5E39F86A0D273BEE")
        val address = Base58Check.encodeChecked(payload)
        assertEquals("16UwLL9Risc3QfPqBUvKofHmBQ7wMtjvM", address)
        assertArrayEquals(payload, Base58Check.decodeChecked(address))
        // one character changed breaks the checksum; '0' is not in the alphabet
        assertNull(Base58Check.decodeChecked("16UwLL9Risc3QfPqBUvKofHmBQ7wMtjvN"))
        assertNull(Base58Check.decode("0OIl"))
        // Each leading zero byte becomes a 1. The three zero bytes give 111, and the remaining
        // value 1 gives 2.
        assertEquals("1112", Base58Check.encode(hex("00000001")))
        // An all-zero input consists only of leading zeros, so 32 bytes give exactly 32 ones.
        assertEquals("1".repeat(32), Base58Check.encode(ByteArray(32)))
    }

    @Test
    fun bech32SegwitAddresses() {
        // Prepends the witness version as a single 5-bit value and regroups the 8-bit program into
        // 5-bit groups, padding the last group. Bech32.encode receives no prefix argument, yet
        // both expected strings start with bc1.
        fun address(version: Int, program: String, variant: Bech32Encoding) =
            Bech32.encode(byteArrayOf(version.toByte()) + Bech32.convertBits(true, 8, 5, hex(program)), variant)
        assertEquals("bc1qw508d6qejxtdg4y5r3zarvary0c5xw7kv8f3t4",
            address(0, "751e76e8199196d454941c45d1b3a323f1433bd6", Bech32Encoding.BECH32))
        assertEquals("bc1p0xlxvlhemja6c4dqv22uapctqupfhlxm9h8z3k2e72q4k9hcz7vqzk5jj0",
            address(1, "79be667ef9dcbbac55a06295ce870b07029bfcdb2dce28d959f2815b16f81798", Bech32Encoding.BECH32M))
    }
}
