package app.wallet.ui

import androidx.compose.runtime.FloatState
import androidx.compose.ui.graphics.GraphicsLayerScope

/**
 * graphicsLayer block: while pressed the item follows [pressedOffset] and is
 * enlarged, dimmed and raised; otherwise only a non-zero [offset] is applied.
 */
class PressScaleEffect(
    val pressed: Boolean,
    val offset: Float,
    val pressedOffset: FloatState
) : (Any?) -> Any? {
    /**
     * Used as the graphicsLayer block. The argument must be a GraphicsLayerScope, or the cast
     * throws.
     */
    override fun invoke(p1: Any?): Any? {
        val it = p1 as GraphicsLayerScope
        if (pressed) {
            it.translationY = pressedOffset.floatValue
            it.scaleX = 1.04f
            it.scaleY = 1.04f
            it.alpha = 0.92f
            it.shadowElevation = 12f
        } else if (offset != 0f) {
            it.translationY = offset
        }
        // Unit satisfies the (Any?) -> Any? signature.
        return Unit
    }
}
