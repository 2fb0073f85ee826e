/*
 * Runs a FlagSettingSaver built from loading on the repository's dispatcher through
 * BrowserUi.runInScope.
 */
package app.wallet.ui3

import D.BrowserUi
import app.wallet.query.FlagSettingSaver
import app.wallet.query.WalletRepository

suspend fun RefreshAccountsSuspend(repository: WalletRepository, loading: Boolean) {
  BrowserUi.runInScope(repository.dispatcher(), FlagSettingSaver(loading))
}
