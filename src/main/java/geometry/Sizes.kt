package geometry

/** The dimensions of a packed Size (width's bits high, height's low). */
object Sizes {
    fun width(size: Long): Float = Float.fromBits((size shr 32).toInt())
    fun height(size: Long): Float = Float.fromBits(size.toInt())
    fun minDimension(size: Long): Float = minOf(width(size), height(size))
}
