package common

/** The app's view model under the name the wallet settings rows call it by (Lock Wallet is its lock()). */
typealias SettingsStore = app.ui.actions.AppViewModel
