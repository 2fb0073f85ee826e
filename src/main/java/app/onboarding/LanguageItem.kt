package app.onboarding

import app.wallet.query.LanguageOption

/** One row of the language picker. */
data class LanguageItem(
    val code: LanguageOption,
    val flag: String,
    val englishName: String,
    val nativeName: String,
)
