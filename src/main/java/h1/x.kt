/*
 * Implementers write the five plain methods below, and the overrides are what Compose calls. Each
 * override turns its receiver into the first argument and forwards its other arguments to the
 * matching plain method.
 */
package h1

import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.layout.IntrinsicMeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.node.LayoutModifierNode
import androidx.compose.ui.unit.Constraints

/**
 * LayoutModifierNode as the compiled Java implements it: constraints come packed in a long and
 * the intrinsics get the scope as P_2. Compose's measurables are Measurable as well.
 */
interface x : LayoutModifierNode {
    fun measure(scope: MeasureScope, measurable: Measurable, constraints: Long): MeasureResult
    fun minIntrinsicWidth(scope: P_2, measurable: Measurable, height: Int): Int
    fun minIntrinsicHeight(scope: P_2, measurable: Measurable, width: Int): Int
    fun maxIntrinsicWidth(scope: P_2, measurable: Measurable, height: Int): Int
    fun maxIntrinsicHeight(scope: P_2, measurable: Measurable, width: Int): Int

    /**
     * The long is whatever C1.a_2.packed makes of the constraints, so implementations of measure
     * have to read it in that same layout.
     */
    override fun MeasureScope.measure(measurable: Measurable, constraints: Constraints): MeasureResult =
        measure(this, measurable, C1.a_2.packed(constraints))

    /**
     * A new P_2 is made on every call. The cast throws ClassCastException if Compose passes an
     * IntrinsicMeasurable that is not also a Measurable, and the same holds for the other three
     * intrinsics.
     */
    override fun IntrinsicMeasureScope.minIntrinsicWidth(measurable: IntrinsicMeasurable, height: Int): Int =
        minIntrinsicWidth(P_2(this), measurable as Measurable, height)

    override fun IntrinsicMeasureScope.minIntrinsicHeight(measurable: IntrinsicMeasurable, width: Int): Int =
        minIntrinsicHeight(P_2(this), measurable as Measurable, width)

    override fun IntrinsicMeasureScope.maxIntrinsicWidth(measurable: IntrinsicMeasurable, height: Int): Int =
        maxIntrinsicWidth(P_2(this), measurable as Measurable, height)

    override fun IntrinsicMeasureScope.maxIntrinsicHeight(measurable: IntrinsicMeasurable, width: Int): Int =
        maxIntrinsicHeight(P_2(this), measurable as Measurable, width)
}
