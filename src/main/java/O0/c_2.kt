package O0

/** androidx.compose.ui.geometry.Offset boxed, as the decompiled code keeps it in a state: [a_3] packs x and y. */
class c_2(@JvmField val a_3: Long) {
    companion object {
        /** Offset.getX of a packed offset. */
        @JvmStatic
        fun e(packed: Long): Float = Float.fromBits((packed shr 32).toInt())

        /** Offset.getY of a packed offset. */
        @JvmStatic
        fun f(packed: Long): Float = Float.fromBits(packed.toInt())
    }
}
