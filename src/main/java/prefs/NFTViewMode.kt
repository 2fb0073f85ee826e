package prefs

/** How the NFT gallery is sorted (also named app.wallet.query.CategoryOption). */
typealias NFTViewMode = app.wallet.query.CategoryOption
