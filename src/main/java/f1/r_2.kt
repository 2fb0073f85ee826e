package f1

import androidx.compose.ui.layout.LayoutCoordinates

/** Compose's LayoutCoordinates as the compiled code calls it: R() is its size, packed as IntSize packs it. */
class r_2(@JvmField val coordinates: LayoutCoordinates) : LayoutCoordinates by coordinates {
    fun R(): Long = (size.width.toLong() shl 32) or (size.height.toLong() and 0xffffffffL)
}
