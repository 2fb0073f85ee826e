package app.ui.units

/** A size in dp packed in a Long: the width's float bits high, the height's low. */
class DensityConverter(@JvmField val packed: Long) {
    companion object {
        @JvmStatic
        fun widthDp(packed: Long): Float = Float.fromBits((packed shr 32).toInt())

        @JvmStatic
        fun heightDp(packed: Long): Float = Float.fromBits(packed.toInt())
    }
}
