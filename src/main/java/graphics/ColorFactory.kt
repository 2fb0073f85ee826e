package graphics

/** Color statics as P0.w_2, under the names that part of the code gives them. */
object ColorFactory {
    @JvmField
    val BLACK: Long = P0.w_2.b

    /** copy(alpha). */
    @JvmStatic
    fun withAlpha(alpha: Float, color: Long): Long = P0.w_2.c(alpha, color)

    /** Black, the colour that pressed and hovered overlays are drawn in. */
    @JvmField
    val BASE_COLOR: Long = P0.w_2.b

    /** copy(alpha), as PressedOverlayNode names it. */
    @JvmStatic
    fun copyWithAlpha(alpha: Float, color: Long): Long = withAlpha(alpha, color)
}
