/*
 * Graphics-layer callback that sets translationY to the larger of two values, each multiplied by
 * density times scale.
 */
package app.wallet.ui4

import androidx.compose.runtime.State
import kotlin.math.max

class ProgressGraphicsLayer(
    private val scale: Float,
    private val animateFloatAsState: u0.s_2,
    private val animatedScale: State<Float>
) : (P0.Q_2) -> Unit {

    override fun invoke(graphicsLayerScope: P0.Q_2) {
        // For example, density 2 and scale 10 give a factor of 20. A distanceFraction of 2.0 is
        // clamped to 1.6, giving 32, which beats an animatedScale of 0.5 (giving 10), so
        // translationY is 32.
        val factor = graphicsLayerScope.density * scale
        graphicsLayerScope.translationY = (
            max(
                animateFloatAsState.distanceFraction.coerceIn(0.0f, 1.6f) * factor,
                animatedScale.value * factor
            )
        )
    }
}
