/*
 * Stores LanguageOption.EN when isEnglish is true, otherwise RU, through the repository.
 */
package app.onboarding

import app.wallet.query.LanguageOption
import app.ui.actions.AppViewModel

suspend fun setLanguageCoroutine(
    appViewModel: AppViewModel,
    isEnglish: Boolean,
) {
    val lang = if (isEnglish) LanguageOption.EN else LanguageOption.RU
    appViewModel.repository.setLanguage(lang)
}
