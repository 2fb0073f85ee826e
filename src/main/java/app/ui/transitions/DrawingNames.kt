package app.ui.transitions

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.SizeTransform
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.unit.dp
import geometry.Sizes

// The library members that the transitions call under other names.

/** The layer's alpha. */
fun GraphicsLayerScope.setLayerFactor(factor: Float) {
    alpha = factor
}

/** The state a transition goes to, where the scope knows it. */
fun AnimatedContentScope.targetState(): Any? = (this as? AnimatedContentTransitionScope<*>)?.targetState

/** The canvas size, packed as points.Points packs it. */
fun DrawScope.size(): Long = points.Points.of(size.width, size.height)

fun DrawScope.toPx(dp: Float): Float = dp.dp.toPx()

private fun offset(packed: Long) = Offset(Sizes.width(packed), Sizes.height(packed))

/** drawRect with a packed colour; bits 1 and 2 of [mask] leave the top left and the size at the canvas. */
fun DrawScope.Companion.drawRect(scope: DrawScope, color: Long, topLeft: Long, size: Long, alpha: Float, mask: Int) = with(scope) {
    val origin = if (mask and 2 != 0) Offset.Zero else offset(topLeft)
    drawRect(Color(color.toULong()), origin, if (mask and 4 != 0) this.size else Size(Sizes.width(size), Sizes.height(size)), if (mask and 8 != 0) 1f else alpha)
}

/** drawRoundRect with a packed colour, top left, size and corner radius; a null [style] fills. */
fun DrawScope.Companion.drawRoundRect(
    scope: DrawScope, color: Long, topLeft: Long, size: Long, cornerRadius: Long, style: DrawStyle?, mask: Int,
) = scope.drawRoundRect(
    Color(color.toULong()), offset(topLeft), Size(Sizes.width(size), Sizes.height(size)),
    CornerRadius(Sizes.width(cornerRadius), Sizes.height(cornerRadius)), style = style ?: Fill,
)

val EnterTransition.Companion.none: EnterTransition get() = EnterTransition.None
val ExitTransition.Companion.none: ExitTransition get() = ExitTransition.None

/** The size transform of a content transform. */
var ContentTransform.sizeSpec: SizeTransform?
    get() = sizeTransform
    set(value) {
        ContentTransforms.setSizeTransform(this, value)
    }
