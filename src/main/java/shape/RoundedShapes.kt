/*
 * Builds a shape whose four corners are rounded by a radius given in dp.
 */
package shape

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/** RoundedCornerShapeKt.RoundedCornerShape(size in dp). */
object RoundedShapes {
    /**
     * For example, rounded(12) rounds every corner by 12 dp.
     */
    @JvmStatic
    fun rounded(radius: Int): Shape = RoundedCornerShape(radius.dp)
}
