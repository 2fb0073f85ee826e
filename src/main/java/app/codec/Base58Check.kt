/*
 * Converts between byte arrays and Base58 text using a fixed 58-character alphabet, optionally
 * with a four-byte checksum taken from the first bytes of a double SHA-256 of the payload. decode
 * and encode do the base conversion over a big-endian byte number, by repeated multiply-add and by
 * repeated division. Both carry leading zero bytes as leading first-alphabet characters.
 * decodeChecked and encodeChecked wrap them to strip or append the checksum. ALPHABET_INDEX is
 * filled in init from ALPHABET and is the reverse lookup that decode relies on.
 */
package app.codec

import text.CharsetConstants
import util.ByteArrays
import util.ByteLists
import java.security.MessageDigest
import java.util.Arrays

/**
 * Encodes/decodes Base58 and Base58Check strings.
 */
object Base58Check {
    val ALPHABET = "123456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz".toByteArray(
        CharsetConstants.DEFAULT
    )
    /**
     * Covers ASCII codes 0 to 127; -1 marks characters outside the alphabet, which decode rejects.
     */
    val ALPHABET_INDEX = IntArray(128) { -1 }

    init {
        for (i in ALPHABET.indices) {
            ALPHABET_INDEX[ALPHABET[i].toInt()] = i
        }
    }

    /**
     * Decodes without verifying checksum.
     * @return null if invalid
     */
    fun decode(input: String): ByteArray? {
        if (input.isEmpty()) return ByteArray(0)
        val buffer: MutableList<Byte> = ArrayList() // big integer accumulator (big-endian)
        val inBytes = input.toByteArray(CharsetConstants.DEFAULT)
        // Count leading zeros (converted from '1')
        var zeros = -1
        for (i in inBytes.indices) {
            if (inBytes[i] != ALPHABET[0]) { zeros=i; break }
        }
        // An input made only of the first alphabet character gives one zero byte per character and
        // an empty number.
        if (zeros==-1) zeros=inBytes.size

        for (c in inBytes) {
            // Bytes above 127 are negative as Int and would index outside ALPHABET_INDEX, so they
            // are rejected before the lookup.
            if ((c.toInt() and 0xFF) >= 128) return null
            var carry = ALPHABET_INDEX[c.toInt()]
            if (carry < 0) return null
            // multiply buffer by 58 and add carry
            for (j in buffer.indices.reversed()) {
                // At most 255 * 58 + 57, so the Int cannot overflow; e.g. "21" gives 1, then 1 *
                // 58 + 0 = 58, so the buffer ends as the single byte 0x3A.
                val value = (buffer[j].toInt() and 0xFF) * 58 + carry
                buffer[j] = (value and 0xFF).toByte()
                carry = value shr 8
            }
            while (carry > 0) {
                buffer.add(0, (carry and 0xFF).toByte())
                carry = carry shr 8
            }
        }
        val prefix = ByteArray(zeros)
        return ByteArrays.concat(prefix, ByteLists.toByteArray(buffer))
    }

    /**
     * Decodes and verifies the 4-byte checksum; returns payload without checksum.
     * @return null if invalid
     */
    fun decodeChecked(input: String): ByteArray? {
        val decoded = decode(input) ?: return null
        // Fewer than four bytes cannot hold a checksum, so the input is invalid.
        if (decoded.size < 4) return null
        val payload = ByteArrays.copyRange(decoded, 0, decoded.size - 4)
        val checksum = ByteArrays.copyRange(decoded, decoded.size - 4, decoded.size)
        val hash = ByteArrays.copyRange(
            sha256(
                sha256(payload)
            ), 0, 4
        )
        // A checksum mismatch returns null rather than the payload.
        return payload.takeIf { checksum.contentEquals(hash) }
    }

    /**
     * Encodes raw bytes without a checksum.
     */
    fun encode(data: ByteArray): String {
        if (data.isEmpty()) return ""
        // Count leading zeros
        var zeros = -1
        for (i in data.indices) {
            if (data[i] != 0.toByte()) { zeros = i; break }
        }
        // All-zero input leaves nothing to divide and encodes as one first-alphabet character per
        // byte.
        if (zeros==-1) zeros=data.size
        var input = Arrays.copyOfRange(data, zeros, data.size)
        val encoded: MutableList<Byte> = ArrayList()
        while (input.size > 0) {
            val carryList: MutableList<Byte> = ArrayList()
            var carry = 0
            for (ubyte in input) {
                val value = carry * 256 + (ubyte.toInt() and 0xFF)
                // Leading zero quotients are skipped so the number shrinks each pass and the loop
                // ends; the remainder of each pass is the next digit, least significant first. For
                // 0x3A, 58 gives quotient 1 remainder 0, then 1 gives remainder 1, so the
                // characters '1', '2' reverse to "21".
                if (!carryList.isEmpty() || value / 58 > 0) carryList.add((value / 58).toByte())
                carry = value % 58
            }
            encoded.add(ALPHABET[carry])
            input = ByteLists.toByteArray(carryList)
        }
        // Add leading '1' for each leading zero
        for (i in 0..<zeros) encoded.add(ALPHABET[0])
        // encoded currently has characters in little-endian order: reverse
        encoded.reverse()
        return String(ByteLists.toByteArray(encoded), CharsetConstants.DEFAULT)
    }

    fun encodeChecked(data: ByteArray): String {
        val checksum = ByteArrays.copyRange(
            sha256(
                sha256(
                    data
                )
            ), 0, 4
        )
        val full = ByteArrays.concat(data, checksum)
        return encode(full)
    }

    fun sha256(data: ByteArray): ByteArray {
        // A new digest instance is taken per call, so no digest state is shared between calls.
        return MessageDigest.getInstance("SHA-256").digest(data)
    }
}
