package app.bitcoin

import java.io.ByteArrayOutputStream

/** Encoding helpers of the transaction builders. */
object BitcoinAddressDeriver {
    /** A compact-u16 length: 7 bits a byte, low bits first, the top bit set while more follow. */
    fun writeCompactLength(out: ByteArrayOutputStream, length: Int) {
        var rest = length
        while (rest >= 0x80) {
            out.write((rest and 0x7f) or 0x80)
            rest = rest ushr 7
        }
        out.write(rest)
    }
}
