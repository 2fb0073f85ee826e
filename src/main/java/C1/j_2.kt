package C1

import androidx.compose.ui.unit.IntSize

/** androidx.compose.ui.unit.IntSize boxed: [a] packs the width in its high and the height in its low 32 bits. */
class j_2(@JvmField val a: Long) {
    /** IntSize.height. */
    val height: Int get() = a.toInt()

    companion object {
        /** The box of a size that the library hands in. */
        fun of(size: IntSize) = j_2((size.width.toLong() shl 32) or (size.height.toLong() and 0xffffffffL))
    }
}
