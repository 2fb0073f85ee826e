package ranges

/** kotlin.ranges' clamps, as the Java files call them. */
object BitcoinAddressDeriver {
    @JvmStatic
    fun coerceAtMost(value: Float, maximum: Float): Float = value.coerceAtMost(maximum)

    @JvmStatic
    fun coerceAtLeast(value: Float, minimum: Float): Float = value.coerceAtLeast(minimum)
}
