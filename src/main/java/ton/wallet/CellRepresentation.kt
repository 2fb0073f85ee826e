/*
 * Computes one of two values for a cell, selected by type. Type 0 returns a SHA-256 digest. It
 * hashes a buffer of two descriptor bytes, then the data bytes, then a two-byte depth for each
 * reference, then each reference's 32-byte hash. Any other type returns the cell's depth.
 */
package ton.wallet

import java.security.MessageDigest

internal class CellRepresentation(private val cell: Cell, val type: kotlin.Int) : () -> Any? {
    override fun invoke(): Any? {
        when (type) {
            0 -> {
                val bits = cell.bits
                val refs = cell.refs
                val refsCount = refs.size
                val bitLen = cell.bitLen
                val bytesLen = (bitLen + 7) / 8
                val bitRemainder = bitLen % 8
                val flags =
                    (2 * bytesLen - (if (bitRemainder == 0) 0.toByte() else 1.toByte())).toByte()
                // The buffer is sized exactly, so pos ends at its length and the digest covers all
                // of it.
                val header = ByteArray(2 + bytesLen + refsCount * (2 + 32))
                header[0] = refsCount.toByte()
                header[1] = flags
                var pos = 2 + bytesLen
                // An incomplete last byte is closed with a single tag bit right after the data bits
                if (bitRemainder == 0) {
                    bits.copyInto(header, 2, 0, bytesLen)
                } else {
                    bits.copyInto(header, 2, 0, bytesLen - 1)
                    val last = bits[bytesLen - 1]
                    // With bitRemainder 2, 1 shl 5 sets bit 0x20, right below the two data bits
                    // that the last byte keeps at its top.
                    header[bytesLen + 1] = (last.toInt() or (1 shl (7 - bitRemainder))).toByte()
                }
                for (ref in refs) {
                    // Depths are written big-endian in two bytes, and all depths come before any
                    // hash.
                    val depth = ref.depth.value.toInt()
                    header[pos++] = (depth shr 8).toByte()
                    header[pos++] = (depth and 0xFF).toByte()
                }
                for (ref in refs) {
                    ref.hash().copyInto(header, pos)
                    pos += 32
                }
                return MessageDigest.getInstance("SHA-256")
                    .digest(header.copyOfRange(0, pos))
            }

            else -> {
                val refs = cell.refs
                if (refs.isEmpty()) return 0
                // A leaf has depth 0; otherwise the depth is one more than the deepest reference.
                return cell.refs.maxOfOrNull { it.depth.value.toInt() }!! + 1
            }
        }
    }
}
