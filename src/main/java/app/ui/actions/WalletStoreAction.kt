package app.ui.actions

import androidx.navigation.NavOptionsBuilder
import store.WalletStore

/** The options of a tab switch through [store]: NavigateOptionsAction's. */
class WalletStoreAction(store: WalletStore, kind: Int) : (NavOptionsBuilder) -> Unit by NavigateOptionsAction(store.navController, kind)
