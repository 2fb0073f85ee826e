/*
 * Builds and checks Bech32-style strings for the fixed human-readable part "bc", where the
 * checksum variant is chosen by the constant that Bech32Encoding supplies. convertBits regroups
 * bits so 8-bit data can become the 5-bit words that encode maps to ALPHABET characters, and back.
 * encode and decode both run polymod over the expanded "bc" prefix followed by the words. encode
 * appends six zero words and xors the result with the variant constant to get the checksum. decode
 * accepts a string only when polymod over all its words equals one variant's constant.
 */
package app.codec

import crypto.CryptoException
import util.ByteArrays
import util.ByteLists
import java.util.Locale

object Bech32 {
    val ALPHABET = "qpzry9x8gf2tvdw0s3jn54khce6mua7l".toCharArray()
    val ALPHABET_INDEX = IntArray(128) { -1 }

    init {
        for (i in ALPHABET.indices) {
            ALPHABET_INDEX[ALPHABET[i].code] = i
        }
    }

    /**
     * Converts between bit widths (e.g., 8-bit to 5-bit).
     */
    @Throws(CryptoException::class)
    fun convertBits(pad: Boolean, fromBits: Int, toBits: Int, data: ByteArray): ByteArray {
        var bits = 0
        var value = 0
        val result: MutableList<Byte> = ArrayList()
        val maxv = (1 shl toBits) - 1
        for (b in data) {
            val v = b.toInt() and 0xff
            // Each input value must fit in fromBits bits.
            if (v shr fromBits != 0) {
                throw CryptoException("Bit conversion failed")
            }
            value = (value shl fromBits) or v
            bits += fromBits
            while (bits >= toBits) {
                bits -= toBits
                result.add(((value shr bits) and maxv).toByte())
            }
        }
        if (pad) {
            // Leftover bits are shifted up to fill one last word; for 8 to 5 bits, 0xFF gives 31
            // and then (0xFF shl 2) and 31 = 28.
            if (bits > 0) result.add(((value shl (toBits - bits)) and maxv).toByte())
        } else if (bits >= fromBits || ((value shl (toBits - bits)) and maxv) != 0) {
            throw CryptoException("Bit conversion failed")
        }
        return ByteLists.toByteArray(result)
    }

    /**
     * Encodes five-bit words into a Bech32 string using the provided variant.
     */
    fun encode(data: ByteArray, variant: Bech32Encoding): String {
        val hrp = "bc".lowercase(Locale.ROOT)
        val hrpExpanded = expandHrp(hrp)
        val values = ByteArrays.concat(ByteArrays.concat(hrpExpanded, data), ByteArray(6))
        val polymod = polymod(values) xor variant.checksumConstant
        val checksum = ByteArray(6)
        for (i in checksum.indices) {
            // The checksum fills the low 30 bits; i = 0 takes bits 25 to 29, so the six words come
            // out most significant first.
            checksum[i] = ((polymod shr (5 * (5 - i))) and 31).toByte()
        }
        val combined = ByteArrays.concat(
            data,
            checksum
        )
        val sb = StringBuilder(hrp.length + 1 + combined.size)
        sb.append(hrp).append('1')
        for (b in combined) {
            val index = b.toInt() and 0xff
            // Checksum words are always below 32, so only a data word can fail here, after the
            // checksum is computed.
            if (index >= 32) {
                throw IllegalArgumentException("Invalid 5-bit value")
            }
            sb.append(ALPHABET[index])
        }
        return sb.toString()
    }

    /**
     * The five-bit words of a "bc" address (checksum dropped) and the variant whose checksum it
     * carries, or null when it is not one.
     */
    fun decode(address: String): Pair<ByteArray, Bech32Encoding>? {
        val lower = address.lowercase(Locale.ROOT)
        // Mixed case is rejected; all-lower or all-upper is accepted and then handled in lower
        // case.
        if (lower != address && address.uppercase(Locale.ROOT) != address) return null
        if (!lower.startsWith("bc1") || lower.length < 14 || lower.length > 90) return null
        // A length of at least 14 leaves at least 11 words, so the six checksum words can be
        // dropped below.
        val words = ByteArray(lower.length - 3)
        for (i in words.indices) {
            val c = lower[i + 3].code
            val v = if (c < 128) ALPHABET_INDEX[c] else -1
            if (v < 0) return null
            words[i] = v.toByte()
        }
        val check = polymod(ByteArrays.concat(expandHrp("bc"), words))
        val variant = Bech32Encoding.entries.firstOrNull { it.checksumConstant == check } ?: return null
        return ByteArrays.copyRange(words, 0, words.size - 6) to variant
    }

    fun expandHrp(hrp: String): ByteArray {
        val expanded = ByteArray(hrp.length * 2 + 1)
        for (i in hrp.indices) {
            // For "bc": high bits 3, 3, then a zero, then low bits 2, 3, giving [3, 3, 0, 2, 3].
            expanded[i] = (hrp[i].code shr 5).toByte()
        }
        expanded[hrp.length] = 0
        for (i in hrp.indices) {
            expanded[hrp.length + 1 + i] = (hrp[i].code and 31).toByte()
        }
        return expanded
    }

    fun polymod(values: ByteArray): Int {
        val generators = intArrayOf(0x3b6a57b2, 0x26508e6d, 0x1ea119fa, 0x3d4233dd, 0x2a1462b3)
        var chk = 1
        for (v in values) {
            // The top 5 bits of the 30-bit state leave before the shift and pick which generators
            // are xored back in.
            val top = chk shr 25
            chk = ((chk and 0x1ffffff) shl 5) xor (v.toInt() and 0xff)
            for (i in 0..4) {
                if (((top shr i) and 1) != 0) {
                    chk = chk xor generators[i]
                }
            }
        }
        return chk
    }
}
