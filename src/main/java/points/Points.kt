package points

/** Offset's packing: x's bits in the high 32 bits, y's in the low ones. */
object Points {
    fun of(x: Float, y: Float): Long = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)
}
