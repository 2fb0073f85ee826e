package app.wallet.layers

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

/** The press look's graphicsLayer block (kind 9): the animated [scale] on both axes and the animated [alpha]. */
class GraphicsLayerLambda(val kind: Int, private val scale: State<Float>, private val alpha: State<Float>) : (Any?) -> Any? {
    override fun invoke(scope: Any?): Any? {
        val layer = scope as GraphicsLayerScope
        layer.scaleX = scale.value
        layer.scaleY = scale.value
        layer.alpha = alpha.value
        return Unit
    }
}
