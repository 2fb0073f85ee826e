package util

/** Byte list helpers that the codecs call. */
object ByteLists {
    @JvmStatic
    fun toByteArray(list: List<Byte>): ByteArray = list.toByteArray()
}
