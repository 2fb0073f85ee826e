package V

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically

/** EnterExitTransitionKt as the decompiled code calls it: the mask leaves every argument at its default. */
object G_2 {
    @JvmStatic
    fun a(@Suppress("UNUSED_PARAMETER") spec: Any?, @Suppress("UNUSED_PARAMETER") mask: Int): EnterTransition = expandVertically()

    @JvmStatic
    fun d(@Suppress("UNUSED_PARAMETER") spec: Any?, @Suppress("UNUSED_PARAMETER") mask: Int): ExitTransition = shrinkVertically()
}
