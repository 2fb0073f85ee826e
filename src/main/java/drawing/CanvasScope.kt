package drawing

import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke

/** DrawScope: the instances come from the drawing modifiers. */
typealias CanvasScope = DrawScope

/** Stroke(width); the other arguments keep their defaults. */
fun StrokeStyle(width: Float, miter: Float, cap: Int, join: Int, pathEffect: Any?, mask: Int): Stroke = Stroke(width)
