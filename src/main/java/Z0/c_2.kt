package Z0

import android.view.View
import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape

/** Statics of several classes that the shrinker merged into one: ClipKt and ClickableKt among them. */
object c_2 {
    /** Modifier.clip(shape). */
    @JvmStatic
    fun L(modifier: Modifier, shape: Shape): Modifier = modifier.clip(shape)

    /** Modifier.clickable(enabled, onClickLabel, onClick): bits 0 and 1 of the mask leave the first two out. */
    @JvmStatic
    fun Z(modifier: Modifier, enabled: Boolean, onClickLabel: String?, onClick: () -> Any?, mask: Int): Modifier =
        modifier.clickable(
            enabled = mask and 1 != 0 || enabled,
            onClickLabel = if (mask and 2 != 0) null else onClickLabel,
        ) { onClick() }

    /** The success haptic on [view] (a send went through). */
    @JvmStatic
    fun O(view: android.view.View) = WalletUiUtils.perform(view, haptics.HapticType.Confirm)

    /** The error haptic on [view]. */
    @JvmStatic
    fun S(view: android.view.View) = WalletUiUtils.perform(view, haptics.HapticType.Warn)

    /** The haptic tick of a selection (a tab switch). */
    @JvmStatic
    fun p0(view: View) = WalletUiUtils.performSelectHaptic(view)
}
