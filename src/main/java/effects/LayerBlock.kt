package effects

import androidx.compose.ui.graphics.GraphicsLayerScope

/** A graphicsLayer block; kind 9 draws its layer fully transparent. */
class LayerBlock(val kind: Int) : (GraphicsLayerScope) -> Unit {
    override fun invoke(layer: GraphicsLayerScope) {
        layer.alpha = 0f
    }
}
