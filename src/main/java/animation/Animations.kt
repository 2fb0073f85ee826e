package animation

import androidx.compose.animation.ContentTransform
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideIn
import androidx.compose.animation.slideOut
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

/** EnterTransition and ExitTransition as the compiled transitions build them. */
typealias EnterSpec = EnterTransition
typealias ExitSpec = ExitTransition

/** A slide: the offset of the content for its size, and the spec it moves by. */
class SlideSpec(val offset: (IntSize) -> IntOffset, spec: FiniteAnimationSpec<*>) {
    @Suppress("UNCHECKED_CAST")
    val spec = spec as FiniteAnimationSpec<IntOffset>
}

/** The parts of a transition; the transitions here carry only a slide. */
class TransitionData(
    val fade: Any?, val slide: SlideSpec?, val changeSize: Any?, val scale: Any?, val hold: Boolean, val effects: Any?, val mask: Int,
)

/** The slide in of [data]. */
fun EnterSpec(data: TransitionData): EnterTransition = data.slide?.let { slideIn(it.spec, it.offset) } ?: EnterTransition.None

/** The slide out of [data]. */
fun ExitSpec(data: TransitionData): ExitTransition = data.slide?.let { slideOut(it.spec, it.offset) } ?: ExitTransition.None

object Transitions {
    val defaultSpec: FiniteAnimationSpec<Float> = spring()

    /** fadeIn; bit 0 of [mask] leaves the spec at its default. */
    @Suppress("UNCHECKED_CAST")
    fun enter(spec: FiniteAnimationSpec<*>?, mask: Int): EnterTransition =
        if (mask and 1 != 0 || spec == null) fadeIn() else fadeIn(spec as FiniteAnimationSpec<Float>)

    /** fadeOut; bit 0 of [mask] leaves the spec at its default. */
    @Suppress("UNCHECKED_CAST")
    fun exit(spec: FiniteAnimationSpec<*>?, mask: Int): ExitTransition =
        if (mask and 1 != 0 || spec == null) fadeOut() else fadeOut(spec as FiniteAnimationSpec<Float>)
}

object SizeAnimations {
    val standard: FiniteAnimationSpec<IntSize> = spring()
}

fun SizeSpec(clip: Boolean, spec: FiniteAnimationSpec<IntSize>): SizeTransform = SizeTransform(clip) { _, _ -> spec }
