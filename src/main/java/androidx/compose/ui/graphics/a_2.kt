package androidx.compose.ui.graphics

import androidx.compose.ui.Modifier

/** GraphicsLayerModifierKt as the compiled code calls it. */
object a_2 {
    /** Modifier.graphicsLayer(block). */
    @JvmStatic
    fun a(modifier: Modifier, block: (Any?) -> Any?): Modifier = modifier.graphicsLayer { block(this) }
}
