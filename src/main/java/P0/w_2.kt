package P0

import androidx.compose.ui.graphics.Color

/**
 * androidx.compose.ui.graphics.Color, its companion and its value-class statics. Colours travel
 * as their packed Long, as the compiled code passes them.
 */
object w_2 {
    @JvmField
    val b: Long = Color.Black.value.toLong()

    @JvmField
    val d: Long = Color.White.value.toLong()

    @JvmField
    val g: Long = Color.Transparent.value.toLong()

    @JvmField
    val h: Long = Color.Unspecified.value.toLong()

    /** Color's stability field. */
    @JvmField
    val i: Int = 0

    /** The boxed Color of a packed value. */
    operator fun invoke(value: Long): Color = Color(value.toULong())

    /** copy(alpha). */
    @JvmStatic
    fun c(alpha: Float, color: Long): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()

    /** equals. */
    @JvmStatic
    fun d(a: Long, b: Long): Boolean = a == b

    /** hashCode. */
    @JvmStatic
    fun i(color: Long): Int = Color(color.toULong()).hashCode()

    /** toString. */
    @JvmStatic
    fun j(color: Long): String = Color(color.toULong()).toString()
}
