package Z0

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import components.GlassCard
import components.hapticClickable
import haptics.HapticType
import theme.accentColor
import theme.cardBackground
import theme.textTertiary

/** Haptic feedback on a view, the cards and the toggle switch of the sheets. */
object WalletUiUtils {
    /** The crypto-hdkey that a Keystone shows as a UR QR. */
    @JvmStatic
    fun parseHdKeyUr(text: String): HdKeyUr = HdKeyUr.parse(text)

    /** AppCompatResources.getDrawable */
    @JvmStatic
    fun getDrawable(context: Context, resId: Int): Drawable? = AppCompatResources.getDrawable(context, resId)

    @JvmStatic fun performSoftHaptic(view: View) = perform(view, HapticType.Soft)
    @JvmStatic fun performClickHaptic(view: View) = perform(view, HapticType.Click)
    @JvmStatic fun performDefaultHaptic(view: View) = perform(view, HapticType.Click)
    @JvmStatic fun performSelectHaptic(view: View) = perform(view, HapticType.Select)
    @JvmStatic fun performMediumHaptic(view: View) = perform(view, HapticType.Medium)

    /** A haptic whose strength follows intensity (0 to 1); none when disabled. */
    @JvmStatic
    fun performVibration(view: View, intensity: Float, enabled: Boolean, delayMs: Int, repeat: Int) {
        if (!enabled) return
        perform(view, if (intensity >= 0.5f) HapticType.Medium else HapticType.Soft)
    }

    @JvmStatic
    fun perform(view: View, type: HapticType) {
        view.performHapticFeedback(type.feedback)
    }

    /** The card of the send and wallet sheets. */
    @Composable
    fun WalletCard(modifier: Modifier = Modifier, cornerRadius: Dp = 16.dp, content: @Composable ColumnScope.() -> Unit) =
        GlassCard(modifier, cornerRadius, content)

    @Composable
    fun LargeGlassCard(modifier: Modifier = Modifier, cornerRadius: Dp = 20.dp, content: @Composable ColumnScope.() -> Unit) =
        GlassCard(modifier, cornerRadius, content)

    /** A cast that leaves Kotlin's arity check out: a composable lambda implements several arities. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> unchecked(value: Any): T = value as T

    /** LargeGlassCard as the decompiled code calls it: bit 0 of [defaults] leaves [modifier] out. */
    @JvmStatic
    fun LargeGlassCard(modifier: Modifier?, cornerRadius: Float, content: Any, composer: androidx.compose.runtime.Composer, changed: Int, defaults: Int) =
        w0.callComposable(composer) {
            LargeGlassCard(if (defaults and 1 != 0) Modifier else modifier!!, cornerRadius.dp) {
                unchecked<(ColumnScope, androidx.compose.runtime.Composer, Int) -> Any?>(content)(this, currentComposer, 0)
            }
        }

    /** A switch whose thumb slides to the end and whose track takes color when checked. */
    @Composable
    fun ToggleSwitch(
        checked: Boolean,
        onCheckedChange: (Boolean) -> Unit,
        modifier: Modifier = Modifier,
        color: Color = accentColor(),
    ) {
        val track by animateColorAsState(if (checked) color else textTertiary().copy(alpha = 0.35f), label = "track")
        val shift by animateDpAsState(if (checked) 20.dp else 0.dp, label = "thumb")
        Box(
            modifier = modifier
                .size(width = 48.dp, height = 28.dp)
                .clip(CircleShape)
                .background(track)
                .hapticClickable(HapticType.Select) { onCheckedChange(!checked) }
                .padding(4.dp),
            contentAlignment = Alignment.CenterStart,
        ) {
            Box(Modifier.padding(start = shift).size(20.dp).clip(CircleShape).background(cardBackground()))
        }
    }
}
