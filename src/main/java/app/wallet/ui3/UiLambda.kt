/*
 * Serves as one callback type for three uses, chosen by kind: forwarding a Boolean, setting
 * graphics-layer values, or drawing a circular background. flag gates the first two entirely and
 * picks between two colour schemes when drawing. target is cast to a different type in each
 * branch.
 */
package app.wallet.ui3

/**
 * Shared callback:
 * 0 forwards a boolean to [target] when [flag] is set,
 * 1 applies a lifted look to a graphics layer when [flag] is set,
 * otherwise draws the circular background.
 */
class UiLambda(private val kind: Int, private val target: Any, private val flag: Boolean) : (Any?) -> Unit {

    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                // The cast runs before flag is checked, so a non-Boolean arg throws even when flag
                // is false.
                val value = arg as Boolean
                if (flag) {
                    @Suppress("UNCHECKED_CAST")
                    (target as (Boolean) -> Unit).invoke(value)
                }
            }
            1 -> {
                val layerScope = arg as P0.Q_2
                // When flag is false nothing is written, so the layer keeps the values it already
                // had.
                if (flag) {
                    layerScope.translationY = ((target as w0.X_2).floatValue)
                    layerScope.scaleX = 1.03f
                    layerScope.scaleY = 1.03f
                    layerScope.alpha = 0.9f
                    layerScope.shadowElevation = 8.0f
                }
            }
            else -> {
                // Any kind other than 0 or 1 lands here, kind 2 for example. The radius is half of
                // the value O0.f_2.c takes from the canvas size.
                val drawScope = arg as androidx.compose.ui.graphics.drawscope.DrawScope
                val radius = O0.f_2.c(drawScope.size) / 2
                val alphaState = target as w0.L0_2<*>
                if (flag) {
                    val gradientColors = listOf(
                        P0.w_2(P0.N_2.d(4280169303L)),
                        P0.w_2(P0.N_2.d(4279444288L)),
                    )
                    R0.d_2.v0(
                        drawScope,
                        A.c_2.h(gradientColors, a.a_2.g(O0.f_2.d(drawScope.size), O0.f_2.b(drawScope.size)), 8),
                        radius,
                        0L,
                        124
                    )
                    val white = P0.w_2.d
                    val highlightColors = listOf(
                        P0.w_2(P0.w_2.c(0.12f, white)),
                        P0.w_2(P0.w_2.g),
                    )
                    R0.d_2.v0(drawScope, A.c_2.k(highlightColors, O0.f_2.b(drawScope.size) * 0.4f, 10), radius, 0L, 124)
                    // The white overlay is drawn only for a positive alpha, so a state value of 0
                    // leaves just the two gradients.
                    if ((alphaState.value as Number).toFloat() > 0.0f) {
                        R0.d_2.r0(drawScope, P0.w_2.c((alphaState.value as Number).toFloat(), white), radius, 0L, null, 124)
                    }
                } else {
                    val white = P0.w_2.d
                    val fillColors = listOf(
                        P0.w_2(P0.w_2.c(0.9f, white)),
                        P0.w_2(P0.w_2.c(0.7f, white)),
                    )
                    R0.d_2.v0(drawScope, A.c_2.k(fillColors, 0.0f, 14), radius, 0L, 124)
                    if ((alphaState.value as Number).toFloat() > 0.0f) {
                        val black = P0.w_2.b
                        // The black overlay scales the state alpha by 0.15, so a state value of
                        // 0.4 draws black at 0.06 alpha.
                        R0.d_2.r0(drawScope, P0.w_2.c((alphaState.value as Number).toFloat() * 0.15f, black), radius, 0L, null, 124)
                    }
                }
            }
        }
    }
}
