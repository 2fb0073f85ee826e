/*
 * Exposes the colour pairs under the many names that screens read them by. AppColors, ThemeColors
 * and Palette's two tints hold packed Long values for Java. Palette holds Colors, and the
 * composable getters follow the current theme. BrowserUi's static methods take a Composer and pick
 * dark or light by consuming LocalDarkTheme through it. BrowserUi also wraps Image for callers
 * that pass a mask of omitted arguments.
 */
package theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.foundation.Image
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import w0.callComposable
import app.briveno.wallet.core.models.Blockchain

/** A colour as the decompiled callers hold it: the packed value of a Color. */
internal val Color.packed: Long get() = value.toLong()

/** The dark flag as read through a Composer handed in by decompiled code. */
@OptIn(InternalComposeApi::class)
internal fun Composer.isDark(): Boolean = consume(LocalDarkTheme)

/** The dark or the light colour of a pair, as the theme read through [composer] picks it, packed. */
internal fun pick(composer: Composer, dark: Color, light: Color): Long = (if (composer.isDark()) dark else light).packed

/** The palette for the decompiled screens (Java and their Kotlin transcripts), as packed values. */
object AppColors {
    /**
     * Each field holds Color.value reinterpreted as a Long and is computed once when AppColors
     * loads; Color(packed.toULong()) rebuilds the Color, as text.TextStyle does. textDark,
     * textPrimaryDark and titleDark all hold the dark primary text colour.
     */
    @JvmField val textDark = TextPrimaryDark.packed
    @JvmField val textLight = TextPrimaryLight.packed
    @JvmField val textPrimaryDark = TextPrimaryDark.packed
    @JvmField val textPrimaryLight = TextPrimaryLight.packed
    @JvmField val titleDark = TextPrimaryDark.packed
    @JvmField val titleLight = TextPrimaryLight.packed
    /**
     * The icon and label pairs are the secondary text pair under other names.
     */
    @JvmField val textSecondaryDark = TextSecondaryDark.packed
    @JvmField val textSecondaryLight = TextSecondaryLight.packed
    @JvmField val iconDark = TextSecondaryDark.packed
    @JvmField val iconLight = TextSecondaryLight.packed
    @JvmField val labelDark = TextSecondaryDark.packed
    @JvmField val labelLight = TextSecondaryLight.packed
    /**
     * muted, subtle, hint and placeholder all store the muted pair.
     */
    @JvmField val mutedDark = MutedDark.packed
    @JvmField val mutedLight = MutedLight.packed
    @JvmField val subtleDark = MutedDark.packed
    @JvmField val subtleLight = MutedLight.packed
    @JvmField val hintDark = MutedDark.packed
    @JvmField val hintLight = MutedLight.packed
    @JvmField val placeholderDark = MutedDark.packed
    @JvmField val placeholderLight = MutedLight.packed
    @JvmField val accentDark = AccentDark.packed
    @JvmField val accentLight = AccentLight.packed
    /**
     * Unlike the pairs above, accent is the single colour used on both palettes.
     */
    @JvmField val accent = Accent.packed
}

/** The palette for the Kotlin screens, as Colors (and the two tints that Java reads packed). */
object Palette {
    /**
     * Each capitalised property would get the same getter name as its lower-case twin, so JvmName
     * renames it with a Color suffix.
     */
    @get:JvmName("getTitleDarkColor") val TitleDark = theme.TextPrimaryDark
    @get:JvmName("getTitleLightColor") val TitleLight = theme.TextPrimaryLight
    val titleDark = theme.TextPrimaryDark
    val titleLight = theme.TextPrimaryLight
    /**
     * The theme prefix is needed where a property shares a top-level name, since unqualified
     * TextPrimaryDark here would refer to this property itself.
     */
    @get:JvmName("getTextPrimaryDarkColor") val TextPrimaryDark = theme.TextPrimaryDark
    @get:JvmName("getTextPrimaryLightColor") val TextPrimaryLight = theme.TextPrimaryLight
    val textPrimaryDark = theme.TextPrimaryDark
    val textPrimaryLight = theme.TextPrimaryLight
    val onDark = theme.TextPrimaryDark
    val onLight = theme.TextPrimaryLight
    val textSecondaryDark = TextSecondaryDark
    val textSecondaryLight = TextSecondaryLight
    val LabelDark = TextSecondaryDark
    val LabelLight = TextSecondaryLight
    val HintDark = MutedDark
    val HintLight = MutedLight
    val placeholderDark = MutedDark
    val placeholderLight = MutedLight
    val borderDark = DividerDark
    val borderLight = DividerLight
    @get:JvmName("getAccentDarkColor") val AccentDark = theme.AccentDark
    @get:JvmName("getAccentLightColor") val AccentLight = theme.AccentLight
    val accentDark = theme.AccentDark
    val accentLight = theme.AccentLight
    val successDark = SuccessDark
    val successLight = SuccessLight
    /**
     * These are Palette's only packed members, and JvmField makes them plain static fields for
     * Java.
     */
    @JvmField val darkTint = MutedDark.packed
    @JvmField val lightTint = MutedLight.packed
}

/** Text colours of the current palette; the packed pairs are read by the decompiled screens. */
object ThemeColors {
    /**
     * These getters read LocalDarkTheme wherever they are read in composition; labelText is the
     * secondary colour and hintText the muted one.
     */
    val textPrimary: Color @Composable @ReadOnlyComposable get() = textPrimary()
    val textSecondary: Color @Composable @ReadOnlyComposable get() = textSecondary()
    val labelText: Color @Composable @ReadOnlyComposable get() = textSecondary()
    val hintText: Color @Composable @ReadOnlyComposable get() = textTertiary()

    /**
     * back and title both store the primary text pair.
     */
    @JvmField val backDark = TextPrimaryDark.packed
    @JvmField val backLight = TextPrimaryLight.packed
    @JvmField val titleDark = TextPrimaryDark.packed
    @JvmField val titleLight = TextPrimaryLight.packed
    @JvmField val subtitleDark = TextSecondaryDark.packed
    @JvmField val subtitleLight = TextSecondaryLight.packed
    @JvmField val dividerDark = DividerDark.packed
    @JvmField val dividerLight = DividerLight.packed
}

/**
 * colors is the ThemeColors object itself, so WalletTheme.colors.titleDark reads the same field as
 * ThemeColors.titleDark.
 */
object WalletTheme {
    @JvmField val colors = ThemeColors
}

/** Colours of the browser and wallet sheets, under the names that their screens call. */
object BrowserUi {
    /**
     * The JvmName renames give these getters JVM names that differ from the get-prefixed
     * composable functions below. subtitleColor has no such twin and keeps its default getter.
     */
    @get:JvmName("accentColorValue")
    val accentColor: Color @Composable @ReadOnlyComposable get() = accentColor()
    @get:JvmName("iconColorValue")
    val iconColor: Color @Composable @ReadOnlyComposable get() = textSecondary()
    val subtitleColor: Color @Composable @ReadOnlyComposable get() = textSecondary()
    @get:JvmName("hintColorValue")
    val hintColor: Color @Composable @ReadOnlyComposable get() = textTertiary()

    /**
     * Each function returns the same colour as the property of the matching name.
     */
    @Composable @ReadOnlyComposable fun hintColor(): Color = textTertiary()
    @Composable @ReadOnlyComposable fun secondaryTextColor(): Color = textSecondary()
    @Composable @ReadOnlyComposable fun getHintColor(): Color = textTertiary()
    @Composable @ReadOnlyComposable fun getSecondaryTextColor(): Color = textSecondary()
    @Composable @ReadOnlyComposable fun getIconColor(): Color = textSecondary()
    @Composable @ReadOnlyComposable fun getAccentColor(): Color = accentColor()
    @Composable @ReadOnlyComposable fun getWarningColor(): Color = warningColor()
    @Composable @ReadOnlyComposable fun getDangerColor(): Color = dangerColor()
    @Composable @ReadOnlyComposable fun getIconBackgroundColor(): Color = accentColor().copy(alpha = 0.12f)
    fun walletChainColor(chain: Blockchain): Color = chainColor(chain)

    /**
     * What WalletSwitchContent, its only caller, gives the Delete Current Wallet entry's text and
     * icon: the danger colour, as the other destructive rows show it.
     */
    @JvmStatic
    fun getBackgroundColor(composer: Composer): Long = pick(composer, ErrorDark, ErrorLight)

    /**
     * Unlike the getters above, these static methods take the flag from Composer.consume, so they
     * can be called with only a Composer in hand, and they return packed Longs.
     */
    @JvmStatic
    fun getHintColor(composer: Composer): Long = (if (composer.isDark()) MutedDark else MutedLight).packed

    @JvmStatic
    fun getCursorColor(composer: Composer): Long = (if (composer.isDark()) AccentDark else AccentLight).packed

    @JvmStatic fun primaryTextColor(composer: Composer): Long = pick(composer, TextPrimaryDark, TextPrimaryLight)
    @JvmStatic fun secondaryTextColor(composer: Composer): Long = pick(composer, TextSecondaryDark, TextSecondaryLight)
    @JvmStatic fun iconTintColor(composer: Composer): Long = pick(composer, TextSecondaryDark, TextSecondaryLight)
    @JvmStatic fun accentColor(composer: Composer): Long = pick(composer, AccentDark, AccentLight)
    /**
     * The alpha is set before packing, so the Long keeps the 12 percent alpha.
     */
    @JvmStatic fun iconBackgroundColor(composer: Composer): Long =
        (if (composer.isDark()) AccentDark else AccentLight).copy(alpha = 0.12f).packed
    @JvmStatic fun tertiaryColor(composer: Composer): Long = pick(composer, MutedDark, MutedLight)
    /**
     * composer and changed go unused, because chain colours are the same on both palettes.
     */
    @JvmStatic fun blockchainColor(chain: Blockchain, composer: Composer, changed: Int): Long = chainColor(chain).packed

    /** Image(painter, contentDescription, modifier, alignment, contentScale, alpha, colorFilter): bit n of the mask leaves the n-th out. */
    @JvmStatic
    fun image(
        painter: Painter, contentDescription: String?, modifier: Modifier?, alignment: Alignment?, contentScale: ContentScale?,
        alpha: Float, colorFilter: ColorFilter?, composer: Composer, changed: Int, mask: Int,
    ) = callComposable(composer) {
        // set(n) is true when bit n of mask is clear, meaning the caller passed that argument. For
        // example, mask 12 sets bits 2 and 3, which leaves out the modifier and the alignment, so
        // they become Modifier and Alignment.Center.
        fun set(bit: Int) = mask and (1 shl bit) == 0
        // Bits 0 and 1 are never tested, so painter and contentDescription are always used as
        // passed. A passed modifier, alignment or contentScale must be non-null because of the !!,
        // while colorFilter may be null.
        Image(
            painter, contentDescription, if (set(2)) modifier!! else Modifier, if (set(3)) alignment!! else Alignment.Center,
            if (set(4)) contentScale!! else ContentScale.Fit, if (set(5)) alpha else 1f, if (set(6)) colorFilter else null,
        )
    }
}
