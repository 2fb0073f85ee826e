package app.ui.utils

object AppUtils {
    /** Math.round of a Float. */
    @JvmStatic
    fun roundFloatToInt(value: Float): Int = Math.round(value)
}
