package app.wallet.query

/** The theme setting; [value] is what the settings store keeps. */
enum class NetworkOption(@JvmField val value: String) {
    LIGHT("light"),
    DARK("dark"),
    SYSTEM("system"),
}
