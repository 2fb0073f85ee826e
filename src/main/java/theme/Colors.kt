/*
 * Defines the app's colours as pairs, one light and one dark value for each role. Composable
 * getters pick one member of a pair by reading LocalDarkTheme. Chain colours and the shared accent
 * stay the same on both palettes.
 */
package theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import app.briveno.wallet.core.models.Blockchain

// The light and dark pairs of the screens, taken from the values that the screens beside them draw
// with (background F5F6F8/0E1220, navy text on light, pale blue text on dark).
val BackgroundLight = Color(0xFFF5F6F8)
val BackgroundDark = Color(0xFF0E1220)
val CardLight = Color(0xFFFFFFFF)
val CardDark = Color(0xFF16273F)
val TextPrimaryLight = Color(0xFF16202E)
val TextPrimaryDark = Color(0xFFEAF3FC)
val TextSecondaryLight = Color(0xFF4A6076)
val TextSecondaryDark = Color(0xFFAFC4DE)
val MutedLight = Color(0xFF8A97A8)
val MutedDark = Color(0xFF7E93AD)
val AccentLight = Color(0xFF2C6FB0)
val AccentDark = Color(0xFF96CDF0)
val SuccessLight = Color(0xFF1E9E76)
val SuccessDark = Color(0xFF6FE3AC)
val ErrorLight = Color(0xFFE24A3B)
val ErrorDark = Color(0xFFFF9A8B)
val WarningLight = Color(0xFFE8880B)
val WarningDark = Color(0xFFF7C97F)
/**
 * The dividers are the primary text colours at low alpha: 0x14 is 20 of 255, about 8 percent, on
 * light, and 0x1A is 26, about 10 percent, on dark.
 */
val DividerLight = Color(0x1416202E)
val DividerDark = Color(0x1AEAF3FC)

/** Colours that read on both palettes. */
val Accent = Color(0xFF4BA3E8)
val StateInitColor = Color(0xFF8055E0)

/**
 * Reads LocalDarkTheme, whose default is false, so outside any provider every getter below returns
 * the light colour.
 */
@Composable
@ReadOnlyComposable
private fun themed(dark: Color, light: Color): Color = if (LocalDarkTheme.current) dark else light

/**
 * Each getter maps one role to its pair through themed; textTertiary and the disabled colour use
 * the muted pair.
 */
@Composable @ReadOnlyComposable fun textPrimary(): Color = themed(TextPrimaryDark, TextPrimaryLight)
@Composable @ReadOnlyComposable fun textSecondary(): Color = themed(TextSecondaryDark, TextSecondaryLight)
@Composable @ReadOnlyComposable fun textTertiary(): Color = themed(MutedDark, MutedLight)
@Composable @ReadOnlyComposable fun accentColor(): Color = themed(AccentDark, AccentLight)
@Composable @ReadOnlyComposable fun successColor(): Color = themed(SuccessDark, SuccessLight)
@Composable @ReadOnlyComposable fun dangerColor(): Color = themed(ErrorDark, ErrorLight)
@Composable @ReadOnlyComposable fun warningColor(): Color = themed(WarningDark, WarningLight)
@Composable @ReadOnlyComposable fun cardBackground(): Color = themed(CardDark, CardLight)
@Composable @ReadOnlyComposable fun dividerColor(): Color = themed(DividerDark, DividerLight)
@Composable @ReadOnlyComposable fun buttonDisabledColor(): Color = themed(MutedDark, MutedLight).copy(alpha = 0.35f)

/** Each chain's own colour, the same on both palettes. */
fun chainColor(chain: Blockchain): Color = when (chain) {
    // This when is an expression with no else branch, so it has to name every Blockchain entry,
    // and any chain added to the enum needs a colour here before it compiles.
    Blockchain.BITCOIN -> Color(0xFFF7931A)
    Blockchain.ETHEREUM -> Color(0xFF627EEA)
    Blockchain.BNB -> Color(0xFFF3BA2F)
    Blockchain.TRON -> Color(0xFFEB0029)
    Blockchain.TON -> Color(0xFF0098EA)
    Blockchain.SOLANA -> Color(0xFF9945FF)
}
