/*
 * Builds a Stroke from plain ints and floats, falling back on Stroke's own defaults for masked-out
 * arguments.
 */
package R0

import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.Stroke

/** androidx.compose.ui.graphics.drawscope.Stroke's constructor: bits 1 to 4 of the mask leave miter, cap, join and effect out. */
object h_2 {
    /**
     * Cap 0 is Butt, 1 Round, others Square; join 0 is Miter, 1 Round, others Bevel. Mask 6
     * defaults miter and cap but still reads join from its int.
     */
    operator fun invoke(width: Float, miter: Float, cap: Int, join: Int, effect: PathEffect?, mask: Int): Stroke =
        Stroke(
            width,
            if (mask and 2 != 0) Stroke.DefaultMiter else miter,
            if (mask and 4 != 0) Stroke.DefaultCap else when (cap) { 0 -> StrokeCap.Butt; 1 -> StrokeCap.Round; else -> StrokeCap.Square },
            if (mask and 8 != 0) Stroke.DefaultJoin else when (join) { 0 -> StrokeJoin.Miter; 1 -> StrokeJoin.Round; else -> StrokeJoin.Bevel },
            if (mask and 16 != 0) null else effect,
        )
}
