package W

/** androidx.compose.animation.core.Animatable of a Float: the instance comes from the animation. */
typealias H_2 = androidx.compose.animation.core.Animatable<Float, androidx.compose.animation.core.AnimationVector1D>
