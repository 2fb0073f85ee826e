package G1

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection

/**
 * androidx.compose.ui.window.PopupPositionProvider with its sizes and result packed in longs
 * (width or x in the high 32 bits), as the compiled Java code implements it.
 */
interface PopupPositionProvider : androidx.compose.ui.window.PopupPositionProvider {
    fun calculatePosition(anchorBounds: IntRect, windowSize: Long, layoutDirection: LayoutDirection, popupSize: Long): Long

    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize,
    ): IntOffset {
        val packed = calculatePosition(anchorBounds, pack(windowSize.width, windowSize.height), layoutDirection,
            pack(popupContentSize.width, popupContentSize.height))
        return IntOffset((packed shr 32).toInt(), packed.toInt())
    }

    private fun pack(high: Int, low: Int): Long = (high.toLong() shl 32) or (low.toLong() and 0xFFFFFFFFL)
}
