/*
 * Maps a progress fraction to a horizontal offset that shrinks from `scale` to 0. For example,
 * scale 300 and fraction 0.25 give x = 225.
 */
package browser

import androidx.compose.runtime.State
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset

class TabOffsetFunction(
    private val scale: Float,
    private val fraction: State<Float>,
) : (Density) -> IntOffset {
    override fun invoke(density: Density): IntOffset {
        val pixelOffset = ((1.0f - fraction.value) * scale).toInt()
        return IntOffset(pixelOffset, 0)
    }
}
