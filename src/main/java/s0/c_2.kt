/*
 * Exposes BottomSheetDefaults.DragHandle to Java through the one instance in the static field a.
 * The method runs inside the given composer, and mask bits 0 to 4 replace omitted arguments with
 * fixed defaults.
 */
package s0

import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import w0.callComposable
import androidx.compose.material3.ExperimentalMaterial3Api

/** androidx.compose.material3.BottomSheetDefaults; [a] is the object itself. */
@OptIn(ExperimentalMaterial3Api::class)
class c_2 private constructor() {
    /** DragHandle(modifier, width, height, shape, color): bits 0 to 4 of the mask leave them out. */
    fun a(modifier: Modifier?, width: Float, height: Float, shape: Shape?, color: Long, composer: Composer, changed: Int, mask: Int) =
        callComposable(composer) {
            // True when the bit is clear, meaning the caller gave that argument.
            fun set(bit: Int) = mask and (1 shl bit) == 0
            // Bit 4 clear means a colour was given. When bit 4 is set, the second branch lets
            // DragHandle pick its own colour.
            if (set(4)) {
                // The omitted-argument defaults written here are width 32dp, height 4dp and the
                // theme's extraLarge shape. A set bit for modifier or shape needs a non-null
                // value, or !! throws.
                BottomSheetDefaults.DragHandle(
                    if (set(0)) modifier!! else Modifier,
                    if (set(1)) width.dp else 32.dp,
                    if (set(2)) height.dp else 4.dp,
                    if (set(3)) shape!! else androidx.compose.material3.MaterialTheme.shapes.extraLarge,
                    Color(color.toULong()),
                )
            } else {
                // Same as above, but without a colour argument, so DragHandle's default colour
                // applies.
                BottomSheetDefaults.DragHandle(
                    if (set(0)) modifier!! else Modifier,
                    if (set(1)) width.dp else 32.dp,
                    if (set(2)) height.dp else 4.dp,
                    if (set(3)) shape!! else androidx.compose.material3.MaterialTheme.shapes.extraLarge,
                )
            }
        }

    /**
     * The constructor is private, so this companion's a is the only instance created here.
     */
    companion object {
        @JvmField
        val a = c_2()
    }
}
