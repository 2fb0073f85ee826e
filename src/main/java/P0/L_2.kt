package P0

import androidx.compose.ui.geometry.Rect

/** androidx.compose.ui.graphics.Path's defaulted calls. */
object L_2 {
    /** addRect(rect). */
    @JvmStatic
    fun b(path: AndroidPath, rect: Rect) = path.path.addRect(rect)
}
