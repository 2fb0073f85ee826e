package navigation

/**
 * What moves the app between its root screens: the view model, whose lock state shows onboarding,
 * the lock screen or the tabs (after Delete All Wallets, onboarding).
 */
typealias WalletNavigator = app.ui.actions.AppViewModel
