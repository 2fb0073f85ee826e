package slides

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

/** A vertical slide's offset: [distance] of the height. */
class OffsetAdapter(private val distance: (Any?) -> Any?, val kind: Int) : (IntSize) -> IntOffset {
    override fun invoke(size: IntSize): IntOffset = IntOffset(0, distance(size.height) as Int)
}
