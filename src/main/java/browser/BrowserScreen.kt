/*
 * Composes a browser from a BrowserSession. BrowserScreen picks one of three views on each
 * composition. StartPage and TabGrid lay theirs out as lazy grids whose header and list rows span
 * the full width through wide, and TabPage hosts a SwipeRefreshLayout, bound to the tab, through
 * AndroidView. The session's openTabs, bookmarks, visited and closedTabs lists, and each tab's
 * loading, url and navigation states, are read during composition. Taps go to small action objects
 * built with the session, tab or state they act on, and address text lives in a remembered
 * MutableState that the field and its Go action share.
 */
package browser

import android.content.Context
import android.graphics.Bitmap
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material.icons.automirrored.rounded.ArrowForward
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.Home
import androidx.compose.material.icons.rounded.Refresh
import androidx.compose.material.icons.rounded.Share
import androidx.compose.material.icons.rounded.Star
import androidx.compose.material.icons.rounded.StarBorder
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.briveno.wallet.core.models.Blockchain
import app.ui.actions.ActionRunnable
import components.cardSurface
import kotlinx.coroutines.CoroutineScope
import theme.BodyFontFamily
import theme.LocalDarkTheme
import theme.accentColor
import theme.textPrimary
import theme.textSecondary
import theme.textTertiary

/**
 * The browser tab: the active tab's page while it shows one, else the start page (address field,
 * dApp catalogue, bookmarks and history), and the tab grid when asked for. [bottomInset] keeps the
 * content above the tab bar.
 */
@Composable
fun BrowserScreen(session: BrowserSession, ru: Boolean, bottomInset: Dp) {
    // The flag lives only in this composition, not in the session, so the tab grid is closed again
    // whenever BrowserScreen re-enters composition.
    val showTabs = remember { mutableStateOf(false) }
    val tab = session.findActiveTab()
    // The bottom padding sits on the shared Box, so whichever branch is chosen stays clear of
    // bottomInset.
    Box(Modifier.fillMaxSize().padding(bottom = bottomInset)) {
        // Branch order matters: the grid wins even over an open page, and the page needs both a
        // tab and siteSupported true; an active tab with siteSupported false, or no tab at all,
        // shows StartPage.
        when {
            showTabs.value -> TabGrid(session, ru) { showTabs.value = false }
            tab != null && tab.siteSupported.value -> TabPage(session, tab, ru) { showTabs.value = true }
            else -> StartPage(session, ru) { showTabs.value = true }
        }
    }
}

/** Typed input goes to the active tab; a dApp, bookmark or history row opens its address there. */
@Composable
private fun StartPage(session: BrowserSession, ru: Boolean, onShowTabs: () -> Unit) {
    val view = LocalView.current
    // Remembered without a key, so typed text survives recomposition but starts empty each time
    // the start page re-enters composition.
    val text = remember { mutableStateOf("") }
    val open = remember(session) { TabClickCallback(view, session, text, 0) }
    // The chip filter starts at TON; a catalogue with no TON dApps would show no tiles until
    // another chip is chosen.
    val chain = remember { mutableStateOf(Blockchain.TON) }
    val dapps = DappCatalog.dapps.filter { it.chain == chain.value }
    LazyVerticalGrid(
        GridCells.Fixed(4),
        Modifier.fillMaxSize(),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
    ) {
        wide {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                AddressField(text, ru, Modifier.weight(1f), BrowserTabTask(view, session, text, 2))
                // The counter is hidden while no tab is open, unlike on the page view, where it is
                // always shown.
                if (session.openTabs.isNotEmpty()) TabCount(session, onShowTabs)
            }
        }
        wide {
            Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                // One chip per chain, in the order the chains first appear in the catalogue; since
                // chips come from the catalogue itself, any chip picked matches at least one dApp.
                for (c in DappCatalog.dapps.map { it.chain }.distinct()) {
                    FilterChip(chain.value == c, BrowserTabTask(view, c, chain, 3), { Text(c.ticker, fontSize = 11.sp) })
                }
            }
        }
        // One cell per filtered dApp: PagerContent kind 2 returns a composable that is called at
        // once with this item scope, the index and the current composer; the item its lambda
        // receives must be a DAppEntry, since the cast fails otherwise, and only its host reaches
        // open.
        items(dapps.size) { index ->
            PagerContent(2, dapps) { open((it as DAppEntry).host) }(this, index, w0.o_2.wrap(currentComposer), 0)
        }
        // Each section title and its rows appear only when that list is non-empty, so an empty
        // session shows just the field, the chips and the tiles.
        if (session.bookmarks.isNotEmpty()) {
            wide { SectionTitle(if (ru) "Закладки" else "Bookmarks") }
            items(session.bookmarks.toList(), span = { GridItemSpan(maxLineSpan) }) { bookmark ->
                LinkRow(bookmark.title, bookmark.host, ActionRunnable(3, open, bookmark)) {
                    IconButton(BrowserTabTask(view, session, bookmark, 1)) {
                        Icon(Icons.Rounded.Close, "Remove bookmark", tint = textTertiary())
                    }
                }
            }
        }
        if (session.visited.isNotEmpty()) {
            wide { SectionTitle(if (ru) "История" else "History") }
            items(session.visited.toList(), span = { GridItemSpan(maxLineSpan) }) { item ->
                LinkRow(item.title, item.host, ActionRunnable(5, open, item)) {}
            }
        }
    }
}

/** The page with its address bar, the WebView under pull to refresh, and the toolbar. */
@Composable
internal fun TabPage(session: BrowserSession, tab: BrowserTab, ru: Boolean, onShowTabs: () -> Unit) {
    val view = LocalView.current
    val context = LocalContext.current
    // Keyed on tab, so switching tabs reseeds the field with the new tab's current URL instead of
    // keeping the old text.
    val text = remember(tab) { mutableStateOf(tab.currentUrl()) }
    // Keyed on the tab and its url value: a tab switch or a URL change cancels the running
    // collector and starts a fresh one with the field's text state, run as a suspend lambda on the
    // effect's scope.
    LaunchedEffect(tab, tab.url.value) {
        @Suppress("UNCHECKED_CAST")
        (WebViewStateCollector(tab, text, null) as suspend CoroutineScope.() -> Unit)(this)
    }
    // While the page is composed, system back is taken here: it runs ActionRunnable kind 7 with
    // the session around the same WebViewNavigationAction kind that the Home button uses.
    BackHandler { ActionRunnable(7, session, WebViewNavigationAction(tab, text, 4))() }
    // Read during composition because the layout factory below runs outside it, where composition
    // locals cannot be read.
    val dark = LocalDarkTheme.current
    Column(Modifier.fillMaxSize()) {
        Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            AddressField(text, ru, Modifier.weight(1f)) { RefreshLayoutBinder(tab, 1)(text.value) }
            TabCount(session, onShowTabs)
        }
        if (tab.loading.value) {
            // The progress is passed as a lambda, so it is read when the bar draws; each read
            // builds a WebViewActions kind 2, whose result must be a Float for the cast.
            LinearProgressIndicator({ WebViewActions(tab, 2).a() as Float }, Modifier.fillMaxWidth())
        }
        // AndroidView calls the factory once to create the SwipeRefreshLayout, then the binder
        // after that and whenever state it reads changes; the unchecked casts fit both objects to
        // AndroidView's parameter types.
        @Suppress("UNCHECKED_CAST")
        AndroidView(
            RefreshLayoutFactory(dark, view, session) as (Context) -> SwipeRefreshLayout,
            Modifier.weight(1f).fillMaxWidth(),
            RefreshLayoutBinder(tab, 0) as (SwipeRefreshLayout) -> Unit,
        )
        Row(Modifier.fillMaxWidth().padding(4.dp), horizontalArrangement = Arrangement.SpaceEvenly) {
            // Back and Forward follow the tab's canGoBack and canGoForward states; while false,
            // the button is disabled and tinted tertiary.
            ToolButton(Icons.AutoMirrored.Rounded.ArrowBack, "Back", tab.canGoBack.value, WebViewActions(tab, 3))
            ToolButton(Icons.AutoMirrored.Rounded.ArrowForward, "Forward", tab.canGoForward.value, WebViewActions(tab, 4))
            if (tab.loading.value) {
                ToolButton(Icons.Rounded.Close, "Stop", true, WebViewActions(tab, 0))
            } else {
                ToolButton(Icons.Rounded.Refresh, "Reload", true, WebViewActions(tab, 1))
            }
            // A bookmark counts only if its url equals the tab's current URL exactly, so a filled
            // star needs the same string, not merely the same site.
            val marked = session.bookmarks.any { it.url == tab.currentUrl() }
            ToolButton(if (marked) Icons.Rounded.Star else Icons.Rounded.StarBorder, "Bookmark", true, BrowserTabTask(view, session, tab, 0))
            ToolButton(Icons.Rounded.Share, "Share", true, ActionRunnable(6, context, tab))
            ToolButton(Icons.Rounded.Home, "Home", true, WebViewNavigationAction(tab, text, 4))
        }
    }
}

/** The open tabs: a tap makes one active, its cross closes it; the grid closes once none is left. */
@Composable
private fun TabGrid(session: BrowserSession, ru: Boolean, onDone: () -> Unit) {
    val view = LocalView.current
    LazyVerticalGrid(
        GridCells.Fixed(2),
        Modifier.fillMaxSize(),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        wide {
            Row(verticalAlignment = Alignment.CenterVertically) {
                SectionTitle(if (ru) "Вкладки" else "Tabs", Modifier.weight(1f))
                TextButton(BrowserTabTask(view, session, onDone, 4)) { Text(if (ru) "Новая вкладка" else "New tab") }
                TextButton(onDone) { Text(if (ru) "Готово" else "Done") }
            }
        }
        // Keys are tab ids, so cards keep their identity as tabs close and the rest shift; ids
        // must be unique, since a lazy grid rejects duplicate keys.
        items(session.openTabs.toList(), key = { it.id }) { tab ->
            Column(Modifier.cardSurface(14.dp).clickable(onClick = TabRemoveAction(view, session, tab, onDone, 0)).padding(12.dp)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Falls back from the page title to the host and then to New tab, so a tab
                    // with neither title nor host shows New tab.
                    val title = tab.title.value.ifEmpty { tab.currentHost() }.ifEmpty { if (ru) "Новая вкладка" else "New tab" }
                    Text(title, Modifier.weight(1f), color = textPrimary(), fontSize = 13.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
                    // The cross uses TabRemoveAction kind 1 and the card tap uses kind 0; both
                    // receive onDone as well as the session and tab.
                    IconButton(TabRemoveAction(view, session, tab, onDone, 1), Modifier.size(28.dp)) {
                        Icon(Icons.Rounded.Close, "Close tab", tint = textTertiary())
                    }
                }
                Text(tab.currentHost(), color = textTertiary(), fontSize = 11.sp, maxLines = 1)
            }
        }
        if (session.closedTabs.isNotEmpty()) {
            wide {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    SectionTitle(if (ru) "Недавно закрытые" else "Recently closed", Modifier.weight(1f))
                    TextButton(ActionRunnable(4, view, session)) { Text(if (ru) "Очистить" else "Clear") }
                }
            }
            // Closed tabs are plain text without a click handler, showing the title or, when that
            // is empty, the full URL rather than the host.
            items(session.closedTabs.toList(), span = { GridItemSpan(maxLineSpan) }) { tab ->
                Text(tab.title.value.ifEmpty { tab.currentUrl() }, color = textSecondary(), fontSize = 13.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
            }
        }
    }
}

/**
 * Puts content in one item spanning maxLineSpan, the full width whatever the column count: four on
 * the start page, two in the tab grid.
 */
private fun LazyGridScope.wide(content: @Composable () -> Unit) =
    item(span = { GridItemSpan(maxLineSpan) }) { content() }

@Composable
private fun AddressField(text: MutableState<String>, ru: Boolean, modifier: Modifier, onGo: () -> Unit) {
    // Remembered per language and text state, so the decoration is rebuilt only when one of them
    // changes; decorationBox places the inner field inside it, centred at the start.
    val placeholder = remember(ru, text) { BrowserInputField(ru, text, 0) }
    BasicTextField(
        text.value,
        { text.value = it },
        modifier.cardSurface(14.dp).padding(horizontal = 14.dp, vertical = 12.dp),
        textStyle = TextStyle(color = textPrimary(), fontSize = 13.sp, fontFamily = BodyFontFamily),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Uri, imeAction = ImeAction.Go),
        keyboardActions = KeyboardActions(onGo = { onGo() }),
        singleLine = true,
        cursorBrush = SolidColor(accentColor()),
        decorationBox = { inner -> Box(contentAlignment = Alignment.CenterStart) { placeholder(inner) } },
    )
}

/** The number of open tabs in a frame; a tap shows the tab grid. */
@Composable
private fun TabCount(session: BrowserSession, onClick: () -> Unit) {
    // Clip comes before clickable, so the ripple stays inside the rounded corners, and the whole
    // 34 dp box is the touch target.
    Box(
        Modifier.size(34.dp).clip(RoundedCornerShape(8.dp)).clickable(onClick = onClick).cardSurface(8.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(session.openTabs.size.toString(), color = textSecondary(), fontSize = 12.sp, fontWeight = FontWeight.Bold)
    }
}

@Composable
private fun ToolButton(icon: ImageVector, label: String, enabled: Boolean, onClick: () -> Any?) {
    IconButton({ onClick() }, enabled = enabled) {
        Icon(icon, label, tint = if (enabled) textSecondary() else textTertiary())
    }
}

@Composable
private fun SectionTitle(title: String, modifier: Modifier = Modifier) {
    Text(title, modifier.padding(top = 6.dp), color = textPrimary(), fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
}

/** A bookmark or history row: the site's icon (its letter until one is stored), title and host. */
@Composable
private fun LinkRow(title: String, host: String, onClick: () -> Unit, trailing: @Composable () -> Unit) {
    val context = LocalContext.current
    // Keyed on host, so a row that now shows another host starts again with no bitmap and shows
    // the letter.
    val icon = remember(host) { mutableStateOf<Bitmap?>(null) }
    // Restarts when the host changes or BookmarkIcons.iconCount moves, so rows load again after
    // that count changes; loadFavicon receives the icon state.
    LaunchedEffect(host, BookmarkIcons.iconCount.intValue) { loadFavicon(context, host, icon) }
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        Box(Modifier.size(32.dp).clip(RoundedCornerShape(8.dp)).background(accentColor().copy(alpha = 0.12f)), contentAlignment = Alignment.Center) {
            val bitmap = icon.value
            if (bitmap != null) {
                Image(bitmap.asImageBitmap(), null, Modifier.fillMaxSize())
            } else {
                // Only the host's first character, upper-cased; an empty host leaves the box
                // blank.
                Text(host.take(1).uppercase(), color = accentColor(), fontWeight = FontWeight.Bold)
            }
        }
        // The weight gives title and host the leftover width, pushing trailing to the row's end
        // and letting long titles ellipsize.
        Column(Modifier.weight(1f)) {
            Text(title, color = textPrimary(), fontSize = 14.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
            Text(host, color = textTertiary(), fontSize = 11.sp, maxLines = 1)
        }
        trailing()
    }
}
