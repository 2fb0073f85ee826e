package app.wallet.ui

import android.view.View
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.briveno.wallet.core.models.NFTCategory
import app.onboarding.NftCategoryListContent
import app.ui.actions.AppViewModel
import app.wallet.query.CategoryOption
import kotlinx.coroutines.CoroutineScope
import w0.callComposable

/** The NFT screen under the facade name that the "nft" route calls it by (NftUi.kt's class is NftUi). */
object NftUiKt {
    @JvmStatic
    fun NftScreen(viewModel: AppViewModel, bottomPadding: Float, onItemAction: () -> Any?, composer: androidx.compose.runtime.Composer, changed: Int) =
        callComposable(composer) { nftScreen(viewModel, bottomPadding.dp, { onItemAction() }) }

    /** The same NFT screen, under the name BlockchainSheetInvoker calls it by. */
    @JvmStatic
    fun NftPanel(viewModel: AppViewModel, bottomPadding: Float, onItemAction: () -> Any?, composer: androidx.compose.runtime.Composer, changed: Int) =
        NftScreen(viewModel, bottomPadding, onItemAction, composer, changed)

    /** NftUi.kt's filter chip under the name its restart lambda (ButtonRowRenderer) calls it by. */
    @JvmStatic
    @Composable
    fun filterChip(label: String, selected: Boolean, color: Long, isDark: Boolean, onClick: () -> Unit) =
        app.wallet.ui.filterChip(label, selected, androidx.compose.ui.graphics.Color(color), isDark, onClick)
}

/** The display settings of the NFT tab. */
@Composable
fun nftSettingsSheet(appViewModel: AppViewModel, onDismiss: () -> Unit) = SortingSheet(appViewModel, onDismiss)

/** A dialog window holding [content]. */
@Composable
fun DialogHost(onDismiss: () -> Unit, properties: DialogProperties, content: @Composable () -> Unit) =
    Dialog(onDismiss, properties, content)

/** The icons of the NFT sheets. */
object Renderer {
    /** The close icon of the display settings sheet. */
    fun getRelativeTimeLabel(@Suppress("UNUSED_PARAMETER") isRussian: Boolean): ImageVector = Icons.Filled.Close
}

object NftIcons {
    fun forCategory(category: NFTCategory): ImageVector = categoryIcon(category)
}

/** The sort options block, with [state] the mode now stored. */
@Composable
fun WalletSectionContent(viewModel: AppViewModel, scope: CoroutineScope, state: CategoryOption, isRussian: Boolean) {
    val categoryState = remember(state) { mutableStateOf(state) }
    WalletSectionContent(viewModel, scope, categoryState, isRussian)()
}

/** The draggable category list, with [selectedCategories] the set now stored. */
@Composable
fun NftCategoryList(
    order: MutableState<List<NFTCategory>>,
    view: View,
    scope: CoroutineScope,
    viewModel: AppViewModel,
    dragging: MutableState<NFTCategory?>,
    selectedCategories: Set<NFTCategory>,
    rowHeight: MutableFloatState,
    dragOffset: MutableFloatState,
    isRussian: Boolean,
) {
    val checked = remember(selectedCategories) { mutableStateOf(selectedCategories) }
    NftCategoryListContent(order, view, scope, viewModel, dragging, checked, rowHeight, dragOffset, isRussian)()
}
