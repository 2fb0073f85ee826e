/*
 * Builds the NFT display dialog: a sort-mode section, a list of category toggles that can be
 * reordered, and a reusable row for choosing one option. SortingSheet collects the list mode, the
 * selected categories and the category order from the repository as Compose state. It keeps a
 * local copy of the order plus drag state and passes these to WalletSectionContent and
 * NftCategoryList. A hidden probe row measures one row's height once, and that height goes to
 * NftCategoryList as rowHeight.
 */
package app.wallet.ui

import android.view.HapticFeedbackConstants
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import app.briveno.wallet.core.models.NFTCategory
import app.ui.actions.AppViewModel
import app.wallet.query.CategoryOption
import components.GlassCard as LargeGlassCard
import components.GlassCard as SmallGlassCard
import theme.AppFonts as WalletFonts
import theme.BrowserUi

/**
 * Each repository flow is collected with a fallback value, so the sheet draws at once with
 * defaults before the stored values arrive. The sheet itself writes nothing; the child composables
 * receive the view model and the coroutine scope.
 */
@Composable
fun SortingSheet(appViewModel: AppViewModel, onDismiss: () -> Unit) {
    // Chooses between the Russian and English string for every label below.
    val isRussian = appViewModel.isRussian()
    val view = LocalView.current
    val coroutineScope = rememberCoroutineScope()
    val repository = appViewModel.repository
    // Starts as BY_CATEGORY until the repository emits.
    val listMode by repository.nftListMode.collectAsState(CategoryOption.BY_CATEGORY)
    // Defaults to every NFTCategory, so all categories appear selected until the stored set loads.
    val selectedCategories by repository.nftSelectedCategories.collectAsState(NFTCategory.entries.toSet())
    val categoryOrderJson by repository.nftCategoryOrder.collectAsState(NFTCategory.defaultOrder)
    // Keyed on the stored order: each new emission recreates this copy, which drops any local
    // reordering that differs from it.
    val localOrder = remember(categoryOrderJson) { mutableStateOf(categoryOrderJson) }
    // Holds the category being dragged, or null when no drag is active.
    val dragging = remember { mutableStateOf<NFTCategory?>(null) }
    // Vertical drag offset, owned here and shared with NftCategoryList as dragOffset.
    val dragY = remember { mutableFloatStateOf(0f) }
    // Zero means not yet measured; this shows the hidden probe row below, and the measured pixel
    // height is then passed on as rowHeight.
    val rowH = remember { mutableFloatStateOf(0f) }

    // usePlatformDefaultWidth = false lets the card fill the screen width minus its 16dp side
    // padding, instead of the platform's dialog width.
    DialogHost(onDismiss, DialogProperties(usePlatformDefaultWidth = false, decorFitsSystemWindows = false)) {
        LargeGlassCard(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 48.dp),
            cornerRadius = 24.dp
        ) {
            Column(Modifier.padding(20.dp)) {
                Row(
                    Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        if (isRussian) "Отображение NFT" else "NFT Display",
                        color = BrowserUi.getHintColor(),
                        style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold)
                    )
                    // Close button gives key-press haptic feedback before calling onDismiss.
                    TextButton(onClick = {
                        view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                        onDismiss()
                    }) {
                        Icon(Renderer.getRelativeTimeLabel(isRussian), null, tint = BrowserUi.getHintColor())
                    }
                }
                Spacer(Modifier.height(16.dp))

                Text(
                    if (isRussian) "СОРТИРОВКА" else "SORTING",
                    color = BrowserUi.getSecondaryTextColor(),
                    style = TextStyle(
                        fontSize = 11.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = WalletFonts.main,
                        letterSpacing = 0.5.sp
                    ),
                    modifier = Modifier.padding(bottom = 8.dp)
                )
                // LargeGlassCard and SmallGlassCard are the same components.GlassCard under two
                // import aliases; only the arguments differ.
                SmallGlassCard(cornerRadius = 14.dp) {
                    WalletSectionContent(
                        viewModel = appViewModel,
                        scope = coroutineScope,
                        state = listMode,
                        isRussian = isRussian
                    )
                }

                Spacer(Modifier.height(20.dp))

                Text(
                    if (isRussian) "КАТЕГОРИИ" else "CATEGORIES",
                    color = BrowserUi.getSecondaryTextColor(),
                    style = TextStyle(
                        fontSize = 11.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = WalletFonts.main,
                        letterSpacing = 0.5.sp
                    ),
                    modifier = Modifier.padding(bottom = 4.dp)
                )
                Text(
                    if (isRussian) "Зажмите ≡ для перемещения" else "Hold ≡ to reorder",
                    style = TextStyle(fontSize = 11.sp, fontFamily = WalletFonts.main),
                    color = BrowserUi.getSecondaryTextColor().copy(alpha = 0.6f),
                    modifier = Modifier.padding(bottom = 8.dp)
                )
                // Receives the mutable order, the drag state and the measured row height, so
                // reordering works on the local copy held by this sheet.
                SmallGlassCard(cornerRadius = 14.dp) {
                    NftCategoryList(
                        order = localOrder,
                        view = view,
                        scope = coroutineScope,
                        viewModel = appViewModel,
                        dragging = dragging,
                        selectedCategories = selectedCategories,
                        rowHeight = rowH,
                        dragOffset = dragY,
                        isRussian = isRussian
                    )
                }
                // Once onSizeChanged stores a nonzero height, this branch stops composing and the
                // probe leaves the layout. Alpha 0 hides it while it is still measured. Because
                // onSizeChanged comes after padding in the chain, the height it reports is the
                // text's height without the 20dp of vertical padding.
                if (rowH.floatValue == 0f) {
                    // Invisible sample row, measured once to learn the height of a category row
                    Box(
                        Modifier.fillMaxWidth()
                            .padding(horizontal = 16.dp, vertical = 10.dp)
                            .graphicsLayer { alpha = 0f }
                            .onSizeChanged { rowH.floatValue = it.height.toFloat() }
                    ) {
                        Text("M", style = MaterialTheme.typography.bodyMedium)
                    }
                }
            }
        }
    }
}

/**
 * A full-width clickable row with a leading accent icon, a label, and a check mark shown only when
 * selected. The caller decides whether the row is selected and what a click does.
 */
@Composable
fun SortOptionRow(
    icon: ImageVector, label: String, selected: Boolean, onClick: () -> Unit
) {
    Row(
        Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(icon, null, tint = BrowserUi.getAccentColor(), modifier = Modifier.size(20.dp))
        Spacer(Modifier.width(12.dp))
        // weight(1f) lets the label take the remaining width, which pushes the check icon to the
        // right edge.
        Text(
            label,
            color = BrowserUi.getHintColor(),
            style = TextStyle(fontSize = 14.sp, fontFamily = WalletFonts.main),
            modifier = Modifier.weight(1f)
        )
        // When the row is not selected, nothing holds the icon's place, so the label reaches the
        // end of the row.
        if (selected) {
            Icon(Icons.Filled.Check, null, tint = BrowserUi.getAccentColor(), modifier = Modifier.size(20.dp))
        }
    }
}
