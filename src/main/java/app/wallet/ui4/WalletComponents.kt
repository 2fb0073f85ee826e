@file:JvmName("WalletComponents")

package app.wallet.ui4

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Circle
import androidx.compose.material.icons.filled.Hexagon
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.briveno.wallet.core.models.WalletEntity
import theme.accentColor as accentTextColor
import theme.successColor as activeColor
import theme.chainColor as blockchainColor
import theme.textPrimary as textPrimaryColor
import theme.textSecondary as textSecondaryColor
import components.GlassCard as RoundedCard
import app.wallet.format.shortenAddress
import theme.AccentDark
import theme.AccentLight
import theme.BodyFontFamily
import theme.HeadingFontFamily
import theme.LocalDarkTheme
import theme.MutedDark as MutedLabelDark
import theme.MutedLight as MutedLabelLight
import app.ui.actions.AppViewModel

/**
 * Each pair is the start and end colour of an avatar gradient. WalletCard picks an entry by the id
 * hash modulo the list size, so adding, removing or reordering entries changes the avatar of
 * existing wallets.
 */
@JvmField
val avatarGradients: List<Pair<Color, Color>> = listOf(
    Pair(Color(0xFF6EC3E0), Color(0xFF4A78C8)),
    Pair(Color(0xFF8FA0FF), Color(0xFF6A5AE0)),
    Pair(Color(0xFF7FD8C0), Color(0xFF3EA88A)),
    Pair(Color(0xFFF0A97A), Color(0xFFE0715A)),
    Pair(Color(0xFFB79BFF), Color(0xFF8055E0)),
    Pair(Color(0xFF7BC6FF), Color(0xFF3E82D6)),
    Pair(Color(0xFFF0C56E), Color(0xFFE0A03E)),
    Pair(Color(0xFF88D0A0), Color(0xFF48A870)),
)

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AddWalletSheet(
    isRussian: Boolean,
    hasActiveMnemonicWallet: Boolean,
    onDismiss: () -> Unit,
    onOptionSelected: (String) -> Unit,
) {
    val containerColor = if (LocalDarkTheme.current) Color(0xFF0E1220) else Color(0xFFF5F6F8)
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor = containerColor,
    ) {
        AddWalletSheetContent(isRussian, hasActiveMnemonicWallet) { onOptionSelected(it.toString()) }
    }
}

@Composable
fun AddWalletButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    val borderColor = Color(if (LocalDarkTheme.current) 0xFFA9BDD2 else 0xFF9AAEC4)
    // clip comes before clickable so the ripple keeps the rounded corners. drawBehind comes before
    // padding so the dashed outline uses the full bounds.
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(16.dp))
            .clickable { onClick() }
            // Dashed outline around the button.
            .drawBehind {
                drawRoundRect(
                    color = borderColor,
                    cornerRadius = CornerRadius(16.dp.toPx()),
                    style = Stroke(
                        width = 1.dp.toPx(),
                        pathEffect = PathEffect.dashPathEffect(floatArrayOf(6.dp.toPx(), 4.dp.toPx())),
                    ),
                )
            }
            .padding(16.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            imageVector = A4.a_2.q(),
            contentDescription = null,
            modifier = Modifier.size(18.dp),
            tint = accentTextColor(),
        )
        Spacer(Modifier.width(9.dp))
        Text(
            text = text,
            style = TextStyle(
                color = accentTextColor(),
                fontSize = 15.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = HeadingFontFamily,
            ),
        )
    }
}

@Composable
fun MenuCard(
    icon: ImageVector,
    title: String,
    subtitle: String,
    onClick: () -> Unit,
) {
    RoundedCard(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick() },
        cornerRadius = 12.dp,
    ) {
        TitleSubtitleRow(icon, title, subtitle)
    }
}

@Composable
fun SectionLabel(text: String) {
    Text(
        text = text.uppercase(),
        modifier = Modifier.padding(start = 4.dp, bottom = 6.dp),
        color = if (LocalDarkTheme.current) MutedLabelDark else MutedLabelLight,
        fontSize = 10.sp,
        fontWeight = FontWeight.SemiBold,
        letterSpacing = 0.8.sp,
    )
}

@Composable
fun WalletTypeBadge(wallet: WalletEntity, isRussian: Boolean) {
    // Copied into a local so the null check below can smart-cast it.
    val singleBlockchain = wallet.singleBlockchain
    // The checks run in priority order. A wallet that is both Keystone and watch-only shows the
    // Keystone tag, and the single-chain ticker shows only for wallets that are neither.
    val tag = if (wallet.isKeystone) {
        WalletTag(
            "Keystone",
            p0.h_2.i(),
            if (LocalDarkTheme.current) AccentDark else AccentLight,
        )
    } else if (wallet.isWatchOnly) {
        WalletTag(
            if (isRussian) "Просмотр" else "Watch",
            p0.g_2.i(),
            if (LocalDarkTheme.current) MutedLabelDark else MutedLabelLight,
        )
    } else if (singleBlockchain != null) {
        WalletTag(singleBlockchain.ticker, Icons.Filled.Circle, blockchainColor(singleBlockchain))
    } else {
        WalletTag(
            if (isRussian) "Мультичейн" else "Multi-chain",
            Icons.Filled.Hexagon,
            Color(0xFF5E7B99),
        )
    }

    // The tint is at 15% for the fill and 22% for the outline, while the icon and text use the
    // full colour.
    Row(
        modifier = Modifier
            .clip(CircleShape)
            .background(tag.color.copy(alpha = 0.15f))
            .border(1.dp, tag.color.copy(alpha = 0.22f), CircleShape)
            .padding(horizontal = 7.dp, vertical = 3.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            imageVector = tag.icon,
            contentDescription = null,
            modifier = Modifier.size(9.dp),
            tint = tag.color,
        )
        Text(
            text = tag.label,
            style = TextStyle(
                color = tag.color,
                fontSize = 9.5.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = HeadingFontFamily,
                letterSpacing = 0.2.sp,
            ),
        )
    }
}

@Composable
fun WalletRow(
    wallet: WalletEntity,
    indented: Boolean,
    isRussian: Boolean,
    onClick: (WalletEntity) -> Unit,
) {
    val isDark = LocalDarkTheme.current
    val active = wallet.isActive
    val shape = RoundedCornerShape(18.dp)
    val id = wallet.id
    // Stable avatar gradient derived from the wallet id.
    val gradient = if (id.isEmpty()) {
        avatarGradients[0]
    } else {
        // The mask clears the sign bit so a negative hashCode still gives an index in range, which
        // Math.abs would not do for Int.MIN_VALUE. For example, a hashCode of -5 masks to
        // 2147483643, and 2147483643 % 8 = 3.
        avatarGradients[((id.hashCode().toLong() and 0x7fffffffL) % avatarGradients.size).toInt()]
    }
    // Being active takes precedence over the theme for both fill and border.
    val containerColor = if (active) {
        (if (LocalDarkTheme.current) AccentDark else AccentLight).copy(alpha = 0.1f)
    } else if (isDark) {
        Color.White.copy(alpha = 0.05f)
    } else {
        Color.White.copy(alpha = 0.6f)
    }
    val borderColor = if (active) {
        (if (LocalDarkTheme.current) AccentDark else AccentLight).copy(alpha = 0.5f)
    } else if (isDark) {
        Color.White.copy(alpha = 0.1f)
    } else {
        Color.White.copy(alpha = 0.8f)
    }

    // Modifier order matters. The start padding comes before clip, so the indent lies outside the
    // card. clip comes before clickable, so the ripple follows the rounded shape. The final
    // padding is inner spacing.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = if (indented) 16.dp else 0.dp)
            .clip(shape)
            .clickable { onClick(wallet) }
            .background(containerColor)
            .border(1.dp, borderColor, shape)
            .padding(14.dp),
        horizontalArrangement = Arrangement.spacedBy(13.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier
                .size(46.dp)
                .clip(RoundedCornerShape(14.dp))
                .drawBehind {
                    drawRect(Brush.linearGradient(listOf(gradient.first, gradient.second)))
                },
            contentAlignment = Alignment.Center,
        ) {
            // Only Keystone and watch-only wallets get an icon; other wallets show the bare
            // gradient.
            if (wallet.isKeystone) {
                Icon(
                    imageVector = p0.h_2.i(),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = Color.White.copy(alpha = 0.92f),
                )
            } else if (wallet.isWatchOnly) {
                Icon(
                    imageVector = p0.g_2.i(),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = Color.White.copy(alpha = 0.92f),
                )
            }
        }
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(3.dp),
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(7.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = wallet.name,
                    modifier = Modifier.weight(1f, fill = false),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TextStyle(
                        color = textPrimaryColor(),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = HeadingFontFamily,
                    ),
                )
                WalletTypeBadge(wallet, isRussian)
            }
            val primaryAddress = wallet.primaryAddress
            // When the address is empty the line is omitted, not shown blank.
            if (primaryAddress.isNotEmpty()) {
                Text(
                    text = shortenAddress(primaryAddress),
                    style = TextStyle(
                        color = textSecondaryColor(),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = BodyFontFamily,
                    ),
                )
            }
        }
        if (active) {
            Text(
                text = if (isRussian) "активен" else "active",
                style = TextStyle(
                    color = activeColor(),
                    fontSize = 11.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = HeadingFontFamily,
                ),
            )
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WalletSelectorSheet(
    appViewModel: AppViewModel,
    onDismiss: () -> Unit,
    onWalletSelected: (WalletEntity) -> Unit,
    onAddWallet: ((String) -> Unit)?,
    showAddWalletInitially: Boolean = false,
) {
    val isRussian = appViewModel.isRussian()
    // remember has no keys, so the walletService from the first composition is kept even if
    // appViewModel changes.
    val walletService = remember { appViewModel.walletService }
    val scope = rememberCoroutineScope()
    // The list stays empty until the first emission, so both wallet lists start empty.
    val walletsState = walletService.observeAll().collectAsState(initial = emptyList())
    // showAddWalletInitially is read only on the first composition. Later changes to it are
    // ignored.
    val showAddWalletSheetState = remember { mutableStateOf(showAddWalletInitially) }
    // Wallets that have a parentWalletID, and all watch-only wallets, are left out of the main
    // list. Watch-only wallets are passed on separately whether or not they have a parent.
    val mainWallets = remember(walletsState.value) {
        walletsState.value.filter { it.parentWalletID == null && !it.isWatchOnly }
    }
    val watchOnlyWallets = remember(walletsState.value) {
        walletsState.value.filter { it.isWatchOnly }
    }
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // These are the same container colours as AddWalletSheet, so the two sheets match.
    val containerColor = if (LocalDarkTheme.current) Color(0xFF0E1220) else Color(0xFFF5F6F8)

    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = containerColor,
    ) {
        WalletSelectorContent(
            wallets = mainWallets,
            isRussian = isRussian,
            scope = scope,
            onWalletSelected = onWalletSelected,
            allWalletsState = walletsState,
            watchOnlyWallets = watchOnlyWallets,
            onDismiss = onDismiss,
            walletService = walletService,
            showAddWalletSheetState = showAddWalletSheetState,
            viewModel = appViewModel,
        )
    }

    // The add-wallet sheet opens over the selector, which stays open underneath.
    if (showAddWalletSheetState.value) {
        // This checks the full list, child wallets included, not just mainWallets.
        val hasActiveMnemonicWallet = walletsState.value.any { it.isActive && it.hasMnemonic }
        AddWalletSheet(
            isRussian = isRussian,
            hasActiveMnemonicWallet = hasActiveMnemonicWallet,
            onDismiss = { showAddWalletSheetState.value = false },
            onOptionSelected = { option ->
                showAddWalletSheetState.value = false
                onAddWallet?.invoke(option)
            },
        )
    }
}

/** A tappable card ([onClick]) holding a switch that shows [selected] and hands the new value to [onToggle]; both only when [enabled]. */
@Composable
fun ClickableCard(enabled: Boolean, selected: Boolean, onClick: () -> Any?, onToggle: (Any?) -> Any?) {
    Row(
        Modifier.fillMaxWidth().clip(RoundedCornerShape(18.dp)).background(theme.cardBackground())
            .clickable(enabled = enabled) { onClick() }.padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.End,
    ) {
        androidx.compose.material3.Switch(selected, { onToggle(it) }, enabled = enabled)
    }
}

/** [SectionLabel] (a label in capitals) under the name that the Java wrappers call, the composer handed on. */
fun UppercaseLabel(text: String, composer: androidx.compose.runtime.Composer, changed: Int) =
    w0.callComposable(composer) { SectionLabel(text) }
