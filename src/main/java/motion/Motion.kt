package motion

import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.ui.unit.IntOffset

object Easings {
    val standard: Easing = FastOutSlowInEasing
}

object Specs {
    /** tween; bit 1 of [mask] leaves the delay at 0, bit 2 the easing at its default. */
    fun tween(durationMillis: Int, delayMillis: Int, easing: Easing?, mask: Int): FiniteAnimationSpec<*> =
        tween<Any?>(durationMillis, if (mask and 2 != 0) 0 else delayMillis, if (mask and 4 != 0 || easing == null) FastOutSlowInEasing else easing)

    /** spring; bit 0 of [mask] leaves the damping ratio at its default. */
    fun <T> spring(dampingRatio: Float, stiffness: Float, visibilityThreshold: T?, mask: Int): FiniteAnimationSpec<T> =
        spring(if (mask and 1 != 0) Spring.DampingRatioNoBouncy else dampingRatio, stiffness, visibilityThreshold)
}

object Thresholds {
    val offset: IntOffset = IntOffset.VisibilityThreshold
}
