package com.google.crypto.tink.shaded.protobuf

/** The app's own helpers placed under this package; here the hex codec that the key code calls. */
object o0 {
    /** Lower-case hex of [bytes]. */
    @JvmStatic
    fun g0(bytes: ByteArray): String = bytes.joinToString("") { "%02x".format(it.toInt() and 0xFF) }

    /** Bytes of a hex string, or null when its length is odd or a digit is not hex. */
    @JvmStatic
    fun Q(hex: String): ByteArray? {
        if (hex.length % 2 != 0) return null
        return ByteArray(hex.length / 2) { i ->
            val hi = Character.digit(hex[2 * i], 16)
            val lo = Character.digit(hex[2 * i + 1], 16)
            if (hi < 0 || lo < 0) return null
            ((hi shl 4) or lo).toByte()
        }
    }
}
