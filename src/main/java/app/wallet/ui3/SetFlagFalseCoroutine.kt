package app.wallet.ui3

import app.wallet.query.WalletRepository

suspend fun setFlagFalse(
    repository: WalletRepository
) {
    repository.setFlag(false)
}
