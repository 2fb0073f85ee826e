/*
 * Calls repository.setNetwork with NetworkOption.LIGHT when isLight is true, otherwise DARK.
 */
package app.onboarding

import app.wallet.query.NetworkOption
import app.ui.actions.AppViewModel

suspend fun setThemeCoroutine(
    appViewModel: AppViewModel,
    isLight: Boolean,
) {
    appViewModel.repository.setNetwork(if (isLight) NetworkOption.LIGHT else NetworkOption.DARK)
}
