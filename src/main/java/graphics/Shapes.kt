package graphics

import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

/** RectangleShapeKt.RectangleShape under the name that part of the code gives it. */
object Shapes {
    @JvmField
    val RECTANGLE: Shape = RectangleShape
}
