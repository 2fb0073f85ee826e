/*
 * Gives composed code an animated Float state: a new target on recomposition starts animating
 * toward it under the given spec, and the returned State holds the current value.
 */
package W

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import w0.callComposable

/** androidx.compose.animation.core.AnimateAsStateKt. */
object h_2 {
    /** animateFloatAsState(targetValue, animationSpec, label, finishedListener): bit 4 of the mask leaves the listener out. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun b(
        targetValue: Float, animationSpec: AnimationSpec<*>, label: String, finishedListener: Function1<*, *>?,
        composer: Composer, changed: Int, mask: Int,
    ): State<Float> = callComposable(composer) {
        // Mask 16 drops any passed listener, so nothing hears the animation finish.
        animateFloatAsState(
            targetValue, animationSpec as AnimationSpec<Float>, label = label,
            finishedListener = if (mask and 16 != 0) null else finishedListener as ((Float) -> Unit)?,
        )
    }
}
