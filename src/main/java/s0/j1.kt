package s0

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.Slider
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import w0.callComposable

/** SliderKt as the compiled code calls it. */
object j1 {
    /**
     * Slider(value, onValueChange, modifier, valueRange, steps, onValueChangeFinished, colors, interactionSource),
     * always enabled: the one call (the avatar zoom) passes false in the fourth place and still needs its slider to move.
     */
    @JvmStatic
    fun a(
        value: Float, onValueChange: (Any?) -> Any?, modifier: Modifier, @Suppress("UNUSED_PARAMETER") flag: Boolean, valueRange: ClosedFloatingPointRange<Float>,
        steps: Int, onValueChangeFinished: (() -> Any?)?, colors: U0_2, interactionSource: MutableInteractionSource?,
        composer: Composer, changed: Int,
    ) = callComposable(composer) {
        Slider(
            value, { onValueChange(it) }, modifier, true, valueRange, steps, onValueChangeFinished?.let { { it() } },
            colors.colors(), interactionSource ?: androidx.compose.runtime.remember { MutableInteractionSource() },
        )
    }
}
