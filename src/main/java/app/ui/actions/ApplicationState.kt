package app.ui.actions

/** The app's view model under the name browser's WalletActionHandler casts it to (contact rename, BTC format switch). */
typealias ApplicationState = AppViewModel
