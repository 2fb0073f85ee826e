/*
 * Makes one suspend call with the repository's settings store and a ValueFlagSettingSaver built
 * with false.
 */
package app.wallet.ui3

import app.wallet.query.ValueFlagSettingSaver
import app.wallet.query.WalletRepository

class ObserveWalletsJob(private val repository: WalletRepository) {
    suspend fun run() { D.i.I(repository.settingsStore(), ValueFlagSettingSaver(false)) }
}
