package offsets

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

/** A slide's offset: [distance] of the width (kinds 3 and 5) or of the height (kind 4). */
class OffsetLambda(val kind: Int, private val distance: (Any?) -> Any?) : (IntSize) -> IntOffset {
    override fun invoke(size: IntSize): IntOffset =
        if (kind == 4) IntOffset(0, distance(size.height) as Int) else IntOffset(distance(size.width) as Int, 0)
}
