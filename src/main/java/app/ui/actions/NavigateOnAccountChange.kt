package app.ui.actions

/**
 * Navigates to the selected tab unless it is the wallet tab or already the current route.
 * [viewModel]: App ViewModel holding the selected tab state.
 * [currentRoute]: The current route.
 * [navController]: Navigation controller for performing navigation actions.
 */
class NavigateOnAccountChange(
    @JvmField val viewModel: AppViewModel,
    @JvmField val currentRoute: String,
    @JvmField val navController: r2.z_2
) {
    suspend fun run() {
        // The tab state must hold a String. A null or other value throws.
        val selectedTab = viewModel.selectedTab.value as String
        // The wallet tab is never navigated to from here.
        if (selectedTab != "wallet" && selectedTab != currentRoute) {
            navController.navigate(selectedTab, NavigateOptionsAction(navController, 2))
        }
    }

}
