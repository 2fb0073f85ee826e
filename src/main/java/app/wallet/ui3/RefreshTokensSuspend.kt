/*
 * Runs a ToggleSettingSaver built from loading on the repository's dispatcher through
 * BrowserUi.runInScope.
 */
package app.wallet.ui3

import D.BrowserUi
import app.wallet.query.ToggleSettingSaver
import app.wallet.query.WalletRepository

suspend fun RefreshTokensSuspend(repository: WalletRepository, loading: Boolean) {
  BrowserUi.runInScope(repository.dispatcher(), ToggleSettingSaver(loading))
}
