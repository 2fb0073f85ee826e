/*
 * Holds Compose's linear easing, which maps each fraction to itself.
 */
package W

import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.LinearEasing

/** androidx.compose.animation.core.EasingKt. */
object A_2 {
    @JvmField
    val b: Easing = LinearEasing
}
