package O0

/** Compose's Offset, packed in a Long: x in the high 32 bits, y in the low. */
object DragOffset {
    @JvmStatic
    fun getX(packed: Long): Float = Float.fromBits((packed shr 32).toInt())

    @JvmStatic
    fun getY(packed: Long): Float = Float.fromBits(packed.toInt())
}
