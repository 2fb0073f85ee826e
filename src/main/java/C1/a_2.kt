@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package C1

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints

/** androidx.compose.ui.unit.Constraints' members on its packed value, as the compiled Java calls them. */
object a_2 {
    @JvmStatic
    fun maxWidth(constraints: Long): Int = Constraints(constraints).maxWidth

    @JvmStatic
    fun maxHeight(constraints: Long): Int = Constraints(constraints).maxHeight

    /** copy: bits 1, 2, 4 and 8 of [mask] keep minWidth, maxWidth, minHeight and maxHeight. */
    @JvmStatic
    fun copy(constraints: Long, minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int, mask: Int): Long {
        val c = Constraints(constraints)
        return Constraints(
            if (mask and 1 != 0) c.minWidth else minWidth,
            if (mask and 2 != 0) c.maxWidth else maxWidth,
            if (mask and 4 != 0) c.minHeight else minHeight,
            if (mask and 8 != 0) c.maxHeight else maxHeight,
        ).value
    }

    /** Measurable.measure with packed constraints. */
    @JvmStatic
    fun measure(measurable: Measurable, constraints: Long): Placeable = measurable.measure(Constraints(constraints))

    /** The packed value of [constraints]. */
    @JvmStatic
    fun packed(constraints: Constraints): Long = constraints.value
}
