package app.wallet.anim

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith

/** The transition of an animated sheet's steps ([kind] 25: the Keystone steps): the new step fades in over the old one. */
class AnimationSpecs(private val kind: Int) : (AnimatedContentTransitionScope<*>) -> ContentTransform {
    override fun invoke(scope: AnimatedContentTransitionScope<*>): ContentTransform = fadeIn(tween(220)) togetherWith fadeOut(tween(220))
}
