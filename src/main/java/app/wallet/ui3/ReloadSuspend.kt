/*
 * Runs a ValueFlagSettingSaver, always given true, on the repository's dispatcher via
 * BrowserUi.runInScope.
 */
package app.wallet.ui3

import D.BrowserUi
import app.wallet.query.ValueFlagSettingSaver
import app.wallet.query.WalletRepository

suspend fun ReloadSuspend(repository: WalletRepository) {
  BrowserUi.runInScope(repository.dispatcher(), ValueFlagSettingSaver(true))
}
