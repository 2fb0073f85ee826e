package app.wallet.query

/** The app's language; [code] is what the settings store keeps. */
enum class LanguageOption(@JvmField val code: String) {
    EN("en"),
    RU("ru"),
}
