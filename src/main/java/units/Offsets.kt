package units

/** IntOffset's packing: x in the high 32 bits, y in the low ones. */
object Offsets {
    fun of(x: Int, y: Int): Long = (x.toLong() shl 32) or (y.toLong() and 0xFFFFFFFFL)
}
