package app.ui.shape

/** A rounded shape from its horizontal and vertical corner sizes. */
class RoundedShape(@JvmField val horizontal: CornerSizeValue, @JvmField val vertical: CornerSizeValue) {
    companion object {
        /** The shape of an unspecified size. */
        @JvmField
        val UNSPECIFIED = RoundedShape(ShapeDefaults.defaultCornerSize, ShapeDefaults.defaultCornerSize)
    }
}
