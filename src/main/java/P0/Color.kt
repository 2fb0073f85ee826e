package P0

/** androidx.compose.ui.graphics.Color's statics under its own name (the same as w_2). */
object Color {
    /** Color's stability field. */
    @JvmField
    val i: Int = 0

    @JvmStatic
    fun d(a: Long, b: Long): Boolean = w_2.d(a, b)

    @JvmStatic
    fun j(color: Long): String = w_2.j(color)
}
