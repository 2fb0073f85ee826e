/*
 * Pairs an enter and an exit transition into one ContentTransform, and packs a corner radius's x
 * and y through points.Points.of.
 */
package transforms

import androidx.compose.animation.ContentTransform
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.togetherWith

object Transforms {
    fun togetherWith(enter: EnterTransition, exit: ExitTransition): ContentTransform = enter togetherWith exit

    /** A CornerRadius, packed as points.Points packs an offset. */
    fun cornerRadius(x: Float, y: Float): Long = points.Points.of(x, y)
}
