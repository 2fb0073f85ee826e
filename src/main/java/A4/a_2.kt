package A4

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.ui.graphics.vector.ImageVector
import kotlin.math.roundToInt

/** Statics of several library classes that the shrinker merged into one. */
object a_2 {
    /** Float.roundToInt. */
    @JvmStatic
    fun H(value: Float): Int = value.roundToInt()

    /** IntOffset(x, y), packed as the compiled code passes offsets. */
    @JvmStatic
    fun d(x: Int, y: Int): Long = (x.toLong() shl 32) or (y.toLong() and 0xFFFFFFFFL)

    /** Icons.Filled.Add. */
    @JvmStatic
    fun q(): ImageVector = Icons.Filled.Add
}
