package app.ui.shape

/** A corner size in dp. */
class CornerSizeValue(@JvmField val size: Float) {
    constructor(size: Int) : this(size.toFloat())
}
