package store

import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder

/** The app's navigation controller, as ActionRunnable hands it on: a tab switch is a navigation. */
class WalletStore(@JvmField val navController: NavController) {
    fun switchTo(route: String, options: (NavOptionsBuilder) -> Unit) = navController.navigate(route) { options(this) }
}
