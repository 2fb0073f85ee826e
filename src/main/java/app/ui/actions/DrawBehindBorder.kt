/*
 * Draws a background into a DrawScope. A gradient of lightColor fades in from transparent across
 * the top 3dp band. A solid lightColor area starts at height h and fills the rest of the height. A
 * darkColor strip 1dp high spans the full width.
 */
package app.ui.actions

import androidx.compose.ui.unit.dp
import com.google.crypto.tink.shaded.protobuf.o0

class DrawBehindBorder(lightColor: Long, darkColor: Long) : (Any?) -> Any? {

    @JvmField val lightColor: Long
    @JvmField val darkColor: Long
    init {
        this.lightColor = lightColor
        this.darkColor = darkColor
    }

    override fun invoke(value: Any?): Any? {
        val scope = value as androidx.compose.ui.graphics.drawscope.DrawScope
        // The band height is in pixels, so at density 3 it is 9px.
        val h = with(scope) { 3.dp.toPx() }
        // Fades in from transparent over the top band, then stays solid
        val stops = arrayOf(
            Pair(0.0f, P0.w_2(P0.w_2.c(0.0f, lightColor))),
            Pair(h / O0.f_2.b(scope.size), P0.w_2(lightColor)),
            Pair(1.0f, P0.w_2(lightColor))
        )
        R0.d_2.b0(scope, A.c_2.l(stops), 0L, 0L, 0.0f, null, 126)
        // The offset is built from (0, h) and the size is full width by height minus h, so this
        // area starts right below the gradient band.
        R0.d_2.x0(scope, lightColor, a.a_2.g(0.0f, h),
            o0.n(O0.f_2.d(scope.size), O0.f_2.b(scope.size) - h), 0.0f, 120)
        // Full width and 1dp high. Its offset is 0L.
        val bottom = o0.n(O0.f_2.d(scope.size), with(scope) { 1.dp.toPx() })
        R0.d_2.x0(scope, darkColor, 0L, bottom, 0.0f, 120)
        return Unit
    }
}
