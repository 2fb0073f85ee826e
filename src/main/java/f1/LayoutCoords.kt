package f1

/** Compose's LayoutCoordinates; offsets are packed (x in the high 32 bits, y in the low). */
interface LayoutCoords {
    fun localToWindow(offset: Long): Long
}
