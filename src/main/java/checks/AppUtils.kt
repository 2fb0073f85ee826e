package checks

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.unit.Constraints

/** Compose foundation's checks of scrollable containers. */
object AppUtils {
    /**
     * checkScrollableContainerConstraints: a container scrolling along [orientation] may not be
     * measured with an infinite maximum across it (a scrollable nested in another of the same
     * direction).
     */
    @JvmStatic
    fun checkScrollConstraints(constraints: Long, orientation: Orientation) {
        val c = Constraints(constraints)
        if (orientation == Orientation.Vertical) {
            check(c.maxHeight != Constraints.Infinity) {
                "Vertically scrollable component was measured with an infinity maximum height constraints, which is disallowed."
            }
        } else {
            check(c.maxWidth != Constraints.Infinity) {
                "Horizontally scrollable component was measured with an infinity maximum width constraints, which is disallowed."
            }
        }
    }
}
