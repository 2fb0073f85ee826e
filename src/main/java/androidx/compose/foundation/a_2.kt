package androidx.compose.foundation

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

/** Background_androidKt and ClickableKt as the shrinker merged them. */
object a_2 {
    /** Modifier.background(color, shape). */
    @JvmStatic
    fun b(modifier: Modifier, color: Long, shape: Shape): Modifier = modifier.background(Color(color.toULong()), shape)

    /** Modifier.clickable(enabled, onClickLabel, onClick): bits 0 and 1 of the mask leave the first two out. */
    @JvmStatic
    fun f(modifier: Modifier, enabled: Boolean, onClickLabel: String?, onClick: () -> Any?, mask: Int): Modifier =
        modifier.clickable(
            enabled = mask and 1 != 0 || enabled,
            onClickLabel = if (mask and 2 != 0) null else onClickLabel,
        ) { onClick() }

    /**
     * Modifier.clickable(interactionSource, indication, enabled, onClickLabel, onClick): bits 2 and
     * 3 of the mask leave enabled and onClickLabel out.
     */
    @JvmStatic
    fun e(
        modifier: Modifier, interactionSource: MutableInteractionSource?, indication: Indication?, enabled: Boolean,
        onClickLabel: String?, onClick: () -> Any?, mask: Int,
    ): Modifier = modifier.clickable(
        interactionSource = interactionSource,
        indication = indication,
        enabled = mask and 4 != 0 || enabled,
        onClickLabel = if (mask and 8 != 0) null else onClickLabel,
    ) { onClick() }
}
