package app.wallet.ui3

/** A settings switch that saves through the repository, kind 0 the transaction notifications: ChainSelectionCallback. */
typealias RepositoryToggleCallback = ChainSelectionCallback
