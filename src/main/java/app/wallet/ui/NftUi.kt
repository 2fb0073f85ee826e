/*
 * Renders the NFT screen in Jetpack Compose. Its parts are a header with a count and a settings
 * button, an optional chain filter row, and a two-column pull-to-refresh grid of item cards.
 * nftScreen collects the active wallet and the NFT display settings as state and works out which
 * chains are visible. It then reads the items for the active wallet and the selected chain from
 * NFTService, grouped by category or by activity depending on the view mode. Network loads go
 * through fetchNfts, which runs NFTService.fetchNFTs on the screen's coroutine scope. Cards get
 * their images from loadBitmap, which checks ImageCache first and otherwise loads in the
 * background.
 */
@file:JvmName("NftUi")

package app.wallet.ui

import android.graphics.Bitmap
import android.view.HapticFeedbackConstants
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AlternateEmail
import androidx.compose.material.icons.filled.CardGiftcard
import androidx.compose.material.icons.filled.Image
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material.icons.filled.Public
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.briveno.wallet.core.models.Blockchain
import app.briveno.wallet.core.models.NFTCategory
import app.briveno.wallet.core.models.NFTItem
import app.briveno.wallet.core.models.WalletEntity
import app.briveno.wallet.core.services.NFTService
import com.google.crypto.tink.shaded.protobuf.o0
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import prefs.NFTViewMode
import theme.Palette as AppColors
import theme.AppFonts
import theme.LocalDarkTheme
import theme.chainColor
import theme.textPrimary as primaryTextColor
import theme.screenBackground
import theme.textSecondary as secondaryTextColor
import app.ui.actions.AppViewModel

/**
 * Draws one group heading inside the grid. It shows the category icon in the chain tint, the
 * category name in capitals, and the item count in brackets: a category with 4 items ends in
 * "(4)". isRussian is passed to displayName to choose the language of the name.
 */
@Composable
fun categoryHeader(category: NFTCategory, count: Int, tint: Color, isRussian: Boolean) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier.padding(top = 8.dp, bottom = 4.dp),
    ) {
        Icon(categoryIcon(category), null, Modifier.size(14.dp), tint = tint)
        Text(
            category.displayName(isRussian).uppercase(),
            style = TextStyle(
                color = secondaryTextColor(),
                fontSize = 11.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = AppFonts.main,
                letterSpacing = 0.5.sp,
            ),
        )
        Text("($count)", style = TextStyle(color = secondaryTextColor(), fontSize = 10.sp, fontFamily = AppFonts.main))
    }
}

/**
 * A horizontally scrolling row with one chip per chain, in the order given. The chip equal to
 * selected is drawn filled. Tapping a chip only reports that chain through onSelect, so the caller
 * owns the selection state.
 */
@Composable
fun chainFilterRow(chains: List<Blockchain>, selected: Blockchain, onSelect: (Blockchain) -> Unit) {
    val isDark = LocalDarkTheme.current
    // The scroll sits on the outer Row so that the inner 18 dp side padding scrolls together with
    // the chips.
    Row(modifier = Modifier.fillMaxWidth().horizontalScroll(rememberScrollState())) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            modifier = Modifier.padding(horizontal = 18.dp),
        ) {
            for (chain in chains) {
                filterChip(chain.displayName, selected == chain, chainColor(chain), isDark) { onSelect(chain) }
            }
        }
    }
}

/**
 * Draws a square image tile with a name and subtitle below it, and the whole column is the click
 * target. The tile has three states. It shows the loaded bitmap if there is one, a faint category
 * icon when the item has no image URL, and a spinner when a URL exists but loadBitmap has not
 * returned a bitmap yet.
 */
@Composable
fun nftItemCard(item: NFTItem, tint: Color, onClick: () -> Unit) {
    val image = loadBitmap(item.imageURL)
    // Usernames are grouped with domains here, so both show the domain badge instead of a
    // collection name.
    val isDomain = item.category == NFTCategory.DOMAIN || item.category == NFTCategory.USERNAME
    val domainColor = Color(0xFF4BA3E8)
    Column(
        verticalArrangement = Arrangement.spacedBy(9.dp),
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick),
    ) {
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1f)
                .shadow(
                    10.dp,
                    RoundedCornerShape(18.dp),
                    ambientColor = Color(0xFF040A16).copy(alpha = 0.4f),
                    spotColor = Color(0xFF040A16).copy(alpha = 0.5f),
                )
                .clip(RoundedCornerShape(18.dp)),
        ) {
            if (image != null) {
                // Crop fills the square and trims images that are not square, so they are not
                // letterboxed.
                Image(
                    bitmap = image.asImageBitmap(),
                    contentDescription = item.displayName,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                )
            } else if (item.imageURL == null) {
                val placeholder = if (LocalDarkTheme.current) AppColors.placeholderDark else AppColors.placeholderLight
                Box(
                    contentAlignment = Alignment.Center,
                    modifier = Modifier.fillMaxSize().background(placeholder.copy(alpha = 0.08f)),
                ) {
                    Icon(categoryIcon(item.category), null, Modifier.size(32.dp), tint = tint.copy(alpha = 0.4f))
                }
            } else {
                // Image is still loading
                val placeholder = if (LocalDarkTheme.current) AppColors.placeholderDark else AppColors.placeholderLight
                Box(
                    contentAlignment = Alignment.Center,
                    modifier = Modifier.fillMaxSize().background(placeholder.copy(alpha = 0.04f)),
                ) {
                    CircularProgressIndicator(Modifier.size(24.dp), color = tint, strokeWidth = 2.dp)
                }
            }
        }
        Column(verticalArrangement = Arrangement.spacedBy(3.dp)) {
            Text(
                item.displayName,
                color = primaryTextColor(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium, fontFamily = AppFonts.main),
            )
            // Chooses the subtitle. Domain and username items get the fixed badge, other items
            // show their collection name when they have one, and items with neither get no second
            // line.
            if (isDomain) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(Icons.Filled.Public, null, Modifier.size(10.dp), tint = domainColor)
                    Text(
                        "Домен",
                        color = domainColor,
                        style = TextStyle(
                            fontSize = 10.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = AppFonts.accent,
                            letterSpacing = 0.3.sp,
                        ),
                    )
                }
            } else if (item.collectionName != null) {
                Text(
                    item.collectionName.orEmpty(),
                    color = secondaryTextColor(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TextStyle(fontSize = 10.sp, fontFamily = AppFonts.main),
                )
            }
        }
    }
}

/**
 * A selected chip is filled and bordered with tint and uses white text; an unselected chip uses
 * fixed dark-theme or light-theme colours. clip comes before clickable so the ripple stays inside
 * the rounded shape. padding comes after clickable so the whole padded area responds to taps.
 */
@Composable
fun filterChip(label: String, selected: Boolean, tint: Color, isDark: Boolean, onClick: () -> Unit) {
    val shape = RoundedCornerShape(11.dp)
    val background = if (selected) tint else Color(if (isDark) 0xFF223A5C else 0xFFEDF3FA)
    val borderColor = when {
        selected -> tint
        isDark -> Color(0xFF8CAFE6).copy(alpha = 0.18f)
        else -> Color.White.copy(alpha = 0.8f)
    }
    Box(
        modifier = Modifier
            .clip(shape)
            .background(background, shape)
            .border(1.dp, borderColor, shape)
            .clickable { onClick() }
            .padding(horizontal = 15.dp, vertical = 8.dp),
    ) {
        Text(
            label,
            maxLines = 1,
            style = TextStyle(
                color = if (selected) Color.White else Color(if (isDark) 0xFFB7CCE6 else 0xFF3B4757),
                fontSize = 13.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = AppFonts.main,
            ),
        )
    }
}

/**
 * Holds all screen state: the selected chain, the item chosen for the detail view, whether the
 * settings sheet is open, and two loading flags. isLoadingNFTs is set by wallet and chain fetches,
 * and isRefreshing by pull-to-refresh. The selected chain starts at TON and is corrected by an
 * effect once the visible chains are known.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun nftScreen(appViewModel: AppViewModel, bottomPadding: Dp, onItemAction: () -> Unit) {
    val isRussian = appViewModel.isRussian()
    val scope = rememberCoroutineScope()
    val activeWallet = appViewModel.walletStore.observeActive().collectAsState(initial = null)
    val nftSettings = appViewModel.nftSettings
    // Until each settings flow emits, the screen uses defaults: all chains enabled in enum order,
    // the by-category view, and every category visible in its default order.
    val enabledChains = nftSettings.enabledChains.collectAsState(initial = Blockchain.entries.toSet())
    val chainOrder = nftSettings.chainOrder.collectAsState(initial = Blockchain.entries.toList())
    val viewMode = nftSettings.viewMode.collectAsState(initial = NFTViewMode.BY_CATEGORY)
    val visibleCategories = nftSettings.visibleCategories.collectAsState(initial = NFTCategory.entries.toSet())
    val categoryOrder = nftSettings.categoryOrder.collectAsState(initial = NFTCategory.defaultOrder)
    val selectedChain = remember { mutableStateOf(Blockchain.TON) }
    val isLoadingNFTs = remember { mutableStateOf(false) }
    val selectedItem = remember { mutableStateOf<NFTItem?>(null) }
    val showSettings = remember { mutableStateOf(false) }
    val view = LocalView.current
    val isRefreshing = remember { mutableStateOf(false) }

    // Takes the chain order, keeps only enabled chains, and for a single-chain wallet also drops
    // chains where its address is empty. Example: order [TON, X] with both enabled gives [TON, X];
    // if the wallet is single-chain and has no X address, the result is [TON].
    val visibleChains = remember(activeWallet.value, enabledChains.value, chainOrder.value) {
        val chains = chainOrder.value.filter { enabledChains.value.contains(it) }
        val wallet = activeWallet.value
        // A single-chain wallet only shows chains it has an address on
        if (wallet != null && wallet.isSingleChain) {
            chains.filter { wallet.address(it).isNotEmpty() }
        } else {
            chains
        }
    }
    val walletId = activeWallet.value?.id
    val nftService = appViewModel.nftService
    // A copy of nftService.nfts is part of the key, so the list is read again whenever that copy
    // differs between compositions. The list is also read again when the wallet id or the chain
    // changes. With no active wallet the list is empty.
    val nfts = remember(walletId, selectedChain.value, nftService.nfts.toMap()) {
        val id = activeWallet.value?.id
        if (id != null) nftService.nfts(id, selectedChain.value) else emptyList()
    }
    // Grouping happens only in by-category mode and is null otherwise. Because nfts is a key, the
    // groups follow any change of wallet, chain or fetched data.
    val groups = remember(viewMode.value, nfts, visibleCategories.value, categoryOrder.value) {
        if (viewMode.value == NFTViewMode.BY_CATEGORY) {
            nftService.nftsByCategory(
                activeWallet.value?.id ?: "",
                selectedChain.value,
                visibleCategories.value,
                categoryOrder.value,
            )
        } else {
            null
        }
    }
    // The activity ordering is computed only in by-activity mode; in any other mode it is null and
    // the grid falls back to nfts.
    val activity = remember(viewMode.value, nfts, visibleCategories.value) {
        if (viewMode.value == NFTViewMode.BY_ACTIVITY) {
            nftService.nftsByActivity(activeWallet.value?.id ?: "", selectedChain.value, visibleCategories.value)
        } else {
            null
        }
    }
    val tint = chainColor(selectedChain.value)

    // Fetches again whenever the active wallet id changes, including the change from null to the
    // first wallet that loads.
    LaunchedEffect(activeWallet.value?.id) {
        fetchNfts(scope, activeWallet, selectedChain, nftService, isLoadingNFTs)
    }
    // Fetches again whenever the chain changes, whether the user picked it or the correction
    // effect below set it.
    LaunchedEffect(selectedChain.value) {
        fetchNfts(scope, activeWallet, selectedChain, nftService, isLoadingNFTs)
    }
    // Keep the selected chain among the visible ones
    LaunchedEffect(visibleChains) {
        // If the settings or the wallet hide the current chain, the first visible chain is
        // selected instead, which in turn triggers the fetch above. Example: TON is selected but
        // visibleChains is [X], so X becomes selected. An empty list leaves the selection
        // unchanged.
        if (visibleChains.isNotEmpty() && selectedChain.value !in visibleChains) {
            selectedChain.value = visibleChains.first()
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .screenBackground()
            .padding(bottom = bottomPadding),
    ) {
        // The count shows how many items the selected chain has. A tap gives haptic feedback and
        // opens the settings sheet, and nftCountHeader passes the tap on only when the count is
        // above zero.
        nftCountHeader(nfts.size, tint, selectedChain.value, isRussian) {
            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
            showSettings.value = true
        }
        // With one visible chain or none, the filter row is left out entirely.
        if (visibleChains.size > 1) {
            chainFilterRow(visibleChains, selectedChain.value) { selectedChain.value = it }
        }
        Box(modifier = Modifier.fillMaxSize()) {
            // Pull-to-refresh passes isRefreshing as the flag for fetchNfts to toggle, so the
            // refresh indicator stays on until fetchNFTs returns.
            PullToRefreshBox(
                isRefreshing = isRefreshing.value,
                onRefresh = { fetchNfts(scope, activeWallet, selectedChain, nftService, isRefreshing) },
                modifier = Modifier.fillMaxSize(),
            ) {
                // Two fixed columns. In by-category mode each heading is a single item spanning
                // maxLineSpan, so it fills a whole row above its cards.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(2),
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(18.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    if (viewMode.value == NFTViewMode.BY_CATEGORY && groups != null) {
                        groups.forEach { (category, categoryItems) ->
                            item(span = { GridItemSpan(maxLineSpan) }) {
                                categoryHeader(category, categoryItems.size, tint, isRussian)
                            }
                            items(categoryItems) { item ->
                                nftItemCard(item, tint) { selectedItem.value = item }
                            }
                        }
                    } else {
                        // Shows the activity ordering when there is one, and otherwise the plain
                        // list for the wallet and chain.
                        items(activity ?: nfts) { item ->
                            nftItemCard(item, tint) { selectedItem.value = item }
                        }
                    }
                }
            }
        }
    }

    // While an item is selected, it is passed to o0.h along with two callbacks. The first only
    // clears the selection; the second clears it and then calls onItemAction.
    if (selectedItem.value != null) {
        o0.h(
            selectedItem.value!!,
            appViewModel,
            { selectedItem.value = null },
            {
                selectedItem.value = null
                onItemAction()
            },
        )
    }
    // The sheet stays open until it calls back, which sets showSettings to false.
    if (showSettings.value) {
        nftSettingsSheet(appViewModel) { showSettings.value = false }
    }
}

/**
 * Draws the title row below the status bar: the "NFT" title, then a count pill in the chain tint,
 * then a settings button.
 */
@Composable
fun nftCountHeader(count: Int, tint: Color, chain: Blockchain, isRussian: Boolean, onSettingsClick: () -> Unit) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .statusBarsPadding()
            .padding(horizontal = 20.dp, vertical = 12.dp),
    ) {
        val titleColor = if (LocalDarkTheme.current) AppColors.titleDark else AppColors.titleLight
        Text(
            "NFT",
            style = TextStyle(
                color = titleColor,
                fontSize = 26.sp,
                fontWeight = FontWeight.ExtraBold,
                fontFamily = AppFonts.main,
            ),
        )
        Spacer(Modifier.weight(1f))
        // With a count of 3, the pill reads "3" at full opacity and the button works. With 0, or
        // any count below one, the pill reads "0", both controls are drawn at half opacity, and
        // taps on the button do nothing.
        val hasNfts = count > 0
        Text(
            if (hasNfts) count.toString() else "0",
            modifier = Modifier
                .graphicsLayer { alpha = if (hasNfts) 1f else 0.5f }
                .background(tint.copy(alpha = 0.12f), CircleShape)
                .padding(horizontal = 10.dp, vertical = 4.dp),
            style = TextStyle(color = tint, fontSize = 12.sp, fontWeight = FontWeight.Bold, fontFamily = AppFonts.main),
        )
        Spacer(Modifier.width(8.dp))
        IconButton(
            onClick = { if (hasNfts) onSettingsClick() },
            modifier = Modifier
                .size(32.dp)
                .graphicsLayer { alpha = if (hasNfts) 1f else 0.5f },
        ) {
            Icon(Icons.Filled.Settings, null, tint = tint)
        }
    }
}

/**
 * Starts a fetch for the wallet held in the state and the chain currently selected. isLoadingNFTs
 * is true while NFTService.fetchNFTs runs.
 */
fun fetchNfts(
    scope: CoroutineScope,
    wallet: State<WalletEntity?>,
    selectedChain: State<Blockchain>,
    nftService: NFTService,
    isLoadingNFTs: MutableState<Boolean>,
) {
    // Returns without doing anything when there is no active wallet or it has no address on this
    // chain, so the flag is never set in those cases.
    val current = wallet.value ?: return
    val address = current.address(selectedChain.value)
    if (address.isEmpty()) return
    // NFTService receives the chain key from WalletEntity.chainKey, not the Blockchain value
    // itself.
    val chainKey = WalletEntity.chainKey(selectedChain.value)
    // The work runs on the caller's scope; for nftScreen that is rememberCoroutineScope, so it is
    // cancelled when the screen leaves composition.
    scope.launch {
        isLoadingNFTs.value = true
        nftService.fetchNFTs(current, chainKey, address)
        isLoadingNFTs.value = false
    }
}

/**
 * Because this when is an expression over the enum, every NFTCategory entry must have an icon, and
 * adding a new category will not compile until it gets one.
 */
fun categoryIcon(category: NFTCategory): ImageVector = when (category) {
    NFTCategory.ANONYMOUS_NUMBER -> Icons.Filled.Phone
    NFTCategory.USERNAME -> Icons.Filled.AlternateEmail
    NFTCategory.DOMAIN -> Icons.Filled.Public
    NFTCategory.GIFT -> Icons.Filled.CardGiftcard
    NFTCategory.OTHER -> Icons.Filled.Image
}

/**
 * Returns a bitmap for url, or null while it is loading or when url is null. A cache hit is
 * returned during the first composition. A miss triggers one background load per url, and the
 * result updates state, which recomposes the caller.
 */
@Composable
fun loadBitmap(url: String?): Bitmap? {
    if (url == null) return null
    // The state is keyed by url, so a new URL starts again from its own cache entry instead of
    // keeping the previous image.
    val bitmap = remember(url) { mutableStateOf(ImageCache.cache[url]) }
    // The load effect is started only while no bitmap is held, so a cache hit never starts a load.
    if (bitmap.value == null) {
        LaunchedEffect(url) {
            bitmap.value = ImageCache.load(url)
        }
    }
    return bitmap.value
}
