package Z0

import androidx.compose.foundation.background
import android.view.View
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.dp
import components.SecretCard
import components.hapticClickable
import w0.callComposable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import image.RemoteImage

/** Statics of several classes that the shrinker merged into one: ClipKt and ClickableKt among them. */
object c_2 {
    /** Modifier.clip(shape). */
    @JvmStatic
    fun L(modifier: Modifier, shape: Shape): Modifier = modifier.clip(shape)

    /** Modifier.clickable(enabled, onClickLabel, onClick): bits 0 and 1 of the mask leave the first two out. */
    /** The pressable modifier with its haptic (bit 0 of the mask leaves [enabled] out): components.hapticClickable. */
    @JvmStatic
    fun Z(modifier: Modifier, enabled: Boolean, haptic: haptics.HapticType, onClick: () -> Any?, mask: Int): Modifier =
        if (mask and 1 != 0 || enabled) modifier.hapticClickable(haptic) { onClick() } else modifier

    @JvmStatic
    fun Z(modifier: Modifier, enabled: Boolean, onClickLabel: String?, onClick: () -> Any?, mask: Int): Modifier =
        modifier.clickable(
            enabled = mask and 1 != 0 || enabled,
            onClickLabel = if (mask and 2 != 0) null else onClickLabel,
        ) { onClick() }

    /**
     * A dApp's tile, [size] dp: [placeholder] in [fontSize] sp on the [color] background, under the
     * icon at [iconUrl] once it has loaded.
     */
    @JvmStatic
    fun r(iconUrl: String, placeholder: String, color: Brush, size: Float, fontSize: Float, composer: Composer, changed: Int) =
        callComposable(composer) {
            Box(Modifier.size(size.dp).clip(RoundedCornerShape((size / 4).dp)).background(color), contentAlignment = Alignment.Center) {
                Text(placeholder, color = Color.White, fontSize = fontSize.sp, fontWeight = FontWeight.Bold)
                RemoteImage(iconUrl, null, Modifier.fillMaxSize())
            }
        }
    /** The success haptic on [view] (a send went through). */
    @JvmStatic
    fun O(view: android.view.View) = WalletUiUtils.perform(view, haptics.HapticType.Confirm)

    /** The error haptic on [view]. */
    @JvmStatic
    fun S(view: android.view.View) = WalletUiUtils.perform(view, haptics.HapticType.Warn)

    /** The click haptic on [view] (a network picked). */
    @JvmStatic
    fun n0(view: View) = WalletUiUtils.performClickHaptic(view)

    /** The haptic tick of a selection (a tab switch). */
    @JvmStatic
    fun p0(view: View) = WalletUiUtils.performSelectHaptic(view)

    /** The padded card (components.SecretCard) with a decompiled ColumnScope content lambda; bit 0 of [mask] leaves [modifier] out. */
    @JvmStatic
    fun g(modifier: Modifier?, padding: Float, content: Any, composer: Composer, changed: Int, mask: Int) = callComposable(composer) {
        SecretCard(if (mask and 1 != 0) Modifier else modifier!!, padding.dp, unchecked((content as? E0.c_2)?.lambda ?: w0.o_2.lambda(content)))
    }

    /** The settings switch (WalletUiUtils.ToggleSwitch); bits 2 and 3 of [mask] leave [modifier] and [color] out. */
    @JvmStatic
    fun j(checked: Boolean, onCheckedChange: (Any?) -> Any?, modifier: Modifier?, color: Long, composer: Composer, changed: Int, mask: Int) =
        callComposable(composer) {
            WalletUiUtils.ToggleSwitch(
                checked, { onCheckedChange(it) }, if (mask and 4 != 0) Modifier else modifier!!,
                if (mask and 8 != 0) theme.accentColor() else Color(color.toULong()),
            )
        }

    /** The card (components.GlassCard) with a decompiled ColumnScope content lambda; bits 0 and 1 of [mask] leave [modifier] and [cornerRadius] out. */
    @JvmStatic
    fun q(modifier: Modifier?, cornerRadius: Float, content: Any, composer: Composer, changed: Int, mask: Int) = callComposable(composer) {
        components.GlassCard(
            if (mask and 1 != 0) Modifier else modifier!!, if (mask and 2 != 0) 16.dp else cornerRadius.dp,
            unchecked((content as? E0.c_2)?.lambda ?: w0.o_2.lambda(content)),
        )
    }

    /**
     * A sheet's filled button (as components.ActionButton draws one) around a decompiled ColumnScope
     * content lambda; bits 0 and 1 of [mask] leave [modifier] and [cornerRadius] (14) out.
     */
    @JvmStatic
    fun h(modifier: Modifier?, cornerRadius: Float, content: Any, composer: Composer, changed: Int, mask: Int) = callComposable(composer) {
        val shape = RoundedCornerShape(if (mask and 2 != 0) 14.dp else cornerRadius.dp)
        Column(
            (if (mask and 1 != 0) Modifier else modifier!!).clip(shape).background(theme.accentColor(), shape)
                .padding(vertical = 15.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            content = unchecked((content as? E0.c_2)?.lambda ?: w0.o_2.lambda(content)),
        )
    }

    /**
     * The sheets' filled button (components.ActionButton) as the compiled code calls it: bits 2 and 3
     * of [mask] leave [modifier] and [enabled] out; [flag] is left at its default by every call.
     */
    @JvmStatic
    fun p(text: String, onClick: () -> Any?, modifier: Modifier?, enabled: Boolean, flag: Boolean, composer: Composer, changed: Int, mask: Int) =
        callComposable(composer) {
            components.ActionButton(text, onClick, if (mask and 4 != 0) Modifier else modifier!!, mask and 8 != 0 || enabled)
        }

    /** A cast that leaves the arity check out: a composable lambda implements several arities. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> unchecked(content: Any): T = content as T
}
