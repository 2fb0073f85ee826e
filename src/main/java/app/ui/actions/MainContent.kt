/*
 * Builds the unlocked app's tab shell from one navigation controller shared by the hosted graph,
 * the bar's tap handler and two effects. Route changes flow out to the view model, and
 * selected-tab changes flow back in as navigation, so the two states follow each other in both
 * directions. The bar's measured height sits in a state that the bar's size callback writes and
 * the hosted graph receives.
 */
@file:JvmName("AppScreens")
@file:JvmMultifileClass

package app.ui.actions

import app.wallet.ui4.TonConnectHost
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountBalanceWallet
import androidx.compose.material.icons.filled.Collections
import androidx.compose.material.icons.filled.Explore
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.outlined.AccountBalanceWallet
import androidx.compose.material.icons.outlined.Collections
import androidx.compose.material.icons.outlined.Explore
import androidx.compose.material.icons.outlined.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.DialogNavigator
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.currentBackStackEntryAsState
import theme.accentColor
import theme.cardBackground
import theme.screenBackground
import theme.textTertiary

/**
 * The open app: the selected tab's screen over the window and the tab bar at the bottom. The
 * routes are the ones NavHostBuilder kind 0 registers; each screen gets the bar's height (measured
 * by ScreenCallbacks kind 0) as its bottom padding. A tap goes through NavHostBuilder kind 1, the
 * view model's selectedTab follows the route, and a tab that a screen selects there is opened.
 */
@Composable
fun MainContent(appViewModel: AppViewModel) {
    val context = LocalContext.current
    val view = LocalView.current
    val density = LocalDensity.current
    // remember keeps one controller and its back stack across recompositions; building it again
    // would start back at the start destination.
    val navController = remember { tabController(context) }
    // This single state object is handed both to the graph builder and to the bar's size callback,
    // so both work on the same height.
    val barHeight = remember { mutableStateOf<Any?>(C1.e_2(0f)) }
    // Collected as state, so each navigation recomposes this function with the new route; the
    // route is null until the graph has an entry.
    val entry by navController.currentBackStackEntryAsState()
    val route = entry?.destination?.route
    // Keyed on the route, so this restarts on every navigation and passes the new route, which may
    // be null, to the view model.
    LaunchedEffect(route) { I4.A_2.t(this, null, null, SetValueCoroutine(appViewModel, route, null), 3) }
    // Restarts whenever the selected tab changes. Navigation starts from the current route, or
    // from "wallet" before any route exists.
    LaunchedEffect(appViewModel.selectedTab.value) {
        NavigateOnAccountChange(appViewModel, route ?: "wallet", navController).run()
    }
    // The labels follow isRussian on every recomposition; the NFT label is the same in both
    // languages.
    val tabs = tabItems(appViewModel.isRussian)
    Box(Modifier.fillMaxSize().screenBackground()) {
        // The start destination must be a route the builder registers. "wallet" matches the first
        // tab and the fallback above.
        NavHost(navController, startDestination = "wallet", modifier = Modifier.fillMaxSize()) {
            NavHostBuilder(appViewModel, barHeight, navController, 0).invoke(this)
        }
        // Drawn after the host inside the Box, so the bar overlays the screens. Every size change
        // passes the new size, with barHeight, to ScreenCallbacks.
        Row(
            Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .background(cardBackground())
                .navigationBarsPadding()
                .onSizeChanged { ScreenCallbacks(0, C1.b_2(density), barHeight).invoke(C1.j_2.of(it)) }
                .padding(vertical = 8.dp),
            horizontalArrangement = Arrangement.SpaceEvenly,
        ) {
            for (tab in tabs) {
                // Only an exact route match highlights a tab; a null route highlights none.
                val selected = tab.route == route
                val color = if (selected) accentColor() else textTertiary()
                // weight(1f) gives the four tabs equal widths. A tap hands the tab's route, along
                // with the view and the current route, to the builder's kind 1.
                Column(
                    Modifier.weight(1f).clickable { NavHostBuilder(view, route, navController, 1).invoke(tab.route) },
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // No content description is given; the text label below names the tab.
                    Icon(if (selected) tab.iconFilled else tab.iconOutlined, null, Modifier.size(24.dp), tint = color)
                    Text(tab.label, color = color, fontSize = 11.sp)
                }
            }
        }
        // Drawn last, so it sits above both the screens and the bar. It is told whether the wallet
        // tab is the current route.
        TonConnectHost(appViewModel, route == "wallet")
    }
}

/**
 * These routes must match those the graph registers and the route checks above; otherwise a tap or
 * highlight finds no destination.
 */
private fun tabItems(isRussian: Boolean) = listOf(
    TabItem("wallet", if (isRussian) "Кошелёк" else "Wallet", Icons.Filled.AccountBalanceWallet, Icons.Outlined.AccountBalanceWallet),
    TabItem("nft", "NFT", Icons.Filled.Collections, Icons.Outlined.Collections),
    TabItem("browser", if (isRussian) "Браузер" else "Browser", Icons.Filled.Explore, Icons.Outlined.Explore),
    TabItem("settings", if (isRussian) "Настройки" else "Settings", Icons.Filled.Settings, Icons.Outlined.Settings),
)

/** The tabs' navigation controller, with the navigators that NavHost's destinations need. */
private fun tabController(context: Context) = r2.z_2(context).apply {
    // These run once, when remember first builds the controller, before NavHost ever receives it.
    navigatorProvider.addNavigator(ComposeNavigator())
    navigatorProvider.addNavigator(DialogNavigator())
}
