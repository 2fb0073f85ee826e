package app.onboarding

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import app.briveno.wallet.core.models.Blockchain
import theme.AccentDark
import theme.AccentLight
import theme.BackgroundDark
import theme.BackgroundLight
import theme.CardDark
import theme.CardLight
import theme.isDark
import theme.packed
import theme.pick

class ThemeColors(
    /**
     * Brightness is stored as given, with no range enforced here.
     */
    val brightness: Float,
) {
    // Each colour blends two variants by the brightness value.
    val primaryColor: Color = lerp(Color(0xFF16202E), Color.White, brightness)
    val secondaryColor: Color = lerp(Color(0xFF8A97A8), Color(0xFF93A9C4), brightness)
    val surfaceColor: Color = lerp(Color(0xFF4A6076), Color(0xFFAFC4DE), brightness)
    val outlineColor: Color = lerp(Color(0xFF8095AB), Color(0xFF7E93AD), brightness)
    // Border and primary both use white as a variant. Border takes it at 0.8 and 0.08 alpha.
    val borderColor: Color = lerp(Color.White.copy(alpha = 0.8f), Color.White.copy(alpha = 0.08f), brightness)
    val hoverColor: Color = lerp(Color(0xFF7896B4).copy(alpha = 0.22f), Color(0xFF8CBEEB).copy(alpha = 0.16f), brightness)
    val pressedColor: Color = lerp(Color(0xFF5E93C8).copy(alpha = 0.35f), Color(0xFF96CDF0).copy(alpha = 0.5f), brightness)

    val background: Color = lerp(BackgroundLight, BackgroundDark, brightness)
    val backgroundColor: Color = lerp(CardLight, CardDark, brightness)
    val accent: Color = lerp(AccentLight, AccentDark, brightness)
    val textPrimary: Color get() = primaryColor
    val textSecondary: Color get() = surfaceColor
    val textMuted: Color get() = secondaryColor

    /**
     * Dark from 0.5 upward inclusive: 0.5 gives true and 0.49 gives false.
     */
    val isDark: Boolean get() = brightness >= 0.5f

    /** The current palette's colours for decompiled callers, packed. */
    companion object {
        @JvmStatic fun textPrimary(composer: Composer): Long = pick(composer, theme.TextPrimaryDark, theme.TextPrimaryLight)
        @JvmStatic fun textSecondary(composer: Composer): Long = pick(composer, theme.TextSecondaryDark, theme.TextSecondaryLight)
        @JvmStatic fun textTertiary(composer: Composer): Long = pick(composer, theme.MutedDark, theme.MutedLight)
        @JvmStatic fun chainColor(chain: Blockchain, composer: Composer, changed: Int): Long = theme.chainColor(chain).packed
    }
}
