package app.ui.shape

object ShapeDefaults {
    /** The corner size used where a side is not finite. */
    @JvmField
    val defaultCornerSize = CornerSizeValue(0)
}
