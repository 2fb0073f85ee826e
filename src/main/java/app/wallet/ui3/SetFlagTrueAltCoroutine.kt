package app.wallet.ui3

import app.wallet.query.WalletRepository

/**
 * Only calls setFlag(true); setFlagTrue has the same effect.
 */
suspend fun setFlagTrueAlt(
    repository: WalletRepository
) {
    repository.setFlag(true)
}
