package app.wallet.ui3

/** Stores the laid-out height of the item at [index]. */
class CoordinateRecorder(private val heights: G0.y_2<Int, Float>, private val index: Int) : (f1.r_2) -> Unit {

    /**
     * A later call for the same index overwrites the stored height.
     */
    override fun invoke(coords: f1.r_2) {
        // The low 32 bits of the packed size hold the height.
        heights.put(index, (coords.R() and 0xffffffffL).toInt().toFloat())
    }
}
