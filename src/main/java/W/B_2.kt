/*
 * Holds Compose's fast-out-slow-in easing, also tween's default easing curve.
 */
package W

import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing

/** androidx.compose.animation.core.EasingKt. */
object B_2 {
    @JvmField
    val a: Easing = FastOutSlowInEasing
}
