package androidx.compose.animation

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import w0.callComposable

/** AnimatedVisibilityKt as the decompiled code calls it. */
object a_2 {
    /** AnimatedVisibility(visible, modifier, enter, exit, label, content); a null leaves its default. */
    @JvmStatic
    fun c(visible: Boolean, modifier: Modifier?, enter: EnterTransition, exit: ExitTransition, label: String?, content: Any, composer: Composer, changed: Int) =
        callComposable(composer) {
            AnimatedVisibility(visible, modifier ?: Modifier, enter, exit, label ?: "AnimatedVisibility", unchecked((content as? E0.c_2)?.lambda ?: w0.o_2.lambda(content)))
        }

    /** A cast that leaves the arity check out: a composable lambda implements several arities. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> unchecked(content: Any): T = content as T
}
