package app.wallet.query

/** The theme setting (also named [NetworkOption]). */
typealias ThemeMode = NetworkOption
