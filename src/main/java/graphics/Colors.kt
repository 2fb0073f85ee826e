package graphics

import androidx.compose.ui.graphics.Color

/** The colours of the scanner frame, packed as the compiled code passes them, and Color.copy(alpha). */
object Colors {
    val scrim: Long = Color.Black.value.toLong()
    val fill: Long = Color.Transparent.value.toLong()
    val outline: Long = Color.White.value.toLong()

    @JvmStatic
    fun withAlpha(alpha: Float, color: Long): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()
}
