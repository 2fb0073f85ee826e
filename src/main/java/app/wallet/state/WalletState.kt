package app.wallet.state

/** The app's state holder (the view model), as the NFT link task names it. */
typealias WalletState = app.ui.actions.AppViewModel
