@file:JvmName("CallComposable")

package w0

import androidx.compose.runtime.Composable

/**
 * Runs [content], a composable lambda, in [composer] (a wrapper or the real one): how the
 * decompiled code's calls, which hand the composer on explicitly, reach real composables.
 */
@Suppress("UNCHECKED_CAST")
fun <T> callComposable(composer: androidx.compose.runtime.Composer, content: @Composable () -> T): T =
    (content as (androidx.compose.runtime.Composer, Int) -> T)(o_2.unwrap(composer), 0)
