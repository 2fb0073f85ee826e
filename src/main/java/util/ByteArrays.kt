package util

/** Byte array helpers that the codecs call. */
object ByteArrays {
    @JvmStatic
    fun concat(a: ByteArray, b: ByteArray): ByteArray = a + b

    /** Bytes [from, to) of [data]. */
    @JvmStatic
    fun copyRange(data: ByteArray, from: Int, to: Int): ByteArray = data.copyOfRange(from, to)
}
