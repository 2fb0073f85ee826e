package h1

import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import drawing.DrawScopeReceiver

/** LayoutNodeDrawScope: the scope a draw node gets, with its canvas draw scope in [drawScope]. */
class G_2(scope: ContentDrawScope) : ContentDrawScope by scope {
    @JvmField
    val drawScope = DrawScopeReceiver(scope)
}
