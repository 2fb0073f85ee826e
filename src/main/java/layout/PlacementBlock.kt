package layout

import androidx.compose.ui.layout.Placeable

/**
 * The placement block of ScrollingLayoutModifierNode.measure: places the child shifted back by the
 * scroll value (kept within 0..[maxScroll]) along the scroll axis, from the far end when reversed.
 */
class PlacementBlock(
    private val node: ScrollingLayoutModifierNode,
    private val maxScroll: Int,
    kind: Int,
    private val placeable: Placeable,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        val scroll = node.scrollState.valueState.intValue.coerceIn(0, maxScroll)
        val offset = if (node.reverse) scroll - maxScroll else -scroll
        with(scope) {
            placeable.placeRelativeWithLayer(if (node.isVertical) 0 else offset, if (node.isVertical) offset else 0)
        }
    }
}
