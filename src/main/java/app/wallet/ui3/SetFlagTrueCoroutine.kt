package app.wallet.ui3

import app.wallet.query.WalletRepository

/**
 * Only calls setFlag(true); setFlagTrueAlt has the same effect.
 */
suspend fun setFlagTrue(
    repository: WalletRepository
) {
    repository.setFlag(true)
}
