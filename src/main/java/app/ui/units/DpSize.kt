package app.ui.units

/** Compose's DpSize, packed in a Long: the width's float bits high, the height's low; both NaN when unspecified. */
class DpSize(@JvmField val packed: Long) {
    companion object {
        @JvmStatic
        fun width(packed: Long): Float = DensityConverter.widthDp(packed)

        @JvmStatic
        fun height(packed: Long): Float = DensityConverter.heightDp(packed)

        @JvmStatic
        fun isUnspecified(packed: Long): Boolean = width(packed).isNaN() && height(packed).isNaN()

        @JvmStatic
        fun hasFiniteWidth(packed: Long): Boolean = width(packed).isFinite()

        @JvmStatic
        fun hasFiniteHeight(packed: Long): Boolean = height(packed).isFinite()
    }
}
