package C1

import androidx.compose.ui.unit.Density

/** androidx.compose.ui.unit.Density as the decompiled code calls it (toDp of pixels is `u0`). */
class b_2(private val base: Density) : Density by base {
    fun u0(px: Int): Float = with(base) { px.toDp().value }

    /** toPx of a dp value. */
    fun C(dp: Float): Float = with(base) { androidx.compose.ui.unit.Dp(dp).toPx() }
}
