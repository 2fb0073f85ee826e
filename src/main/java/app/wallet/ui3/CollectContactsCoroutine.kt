package app.wallet.ui3

import app.wallet.browser.BrowserUi
import app.wallet.query.SaveBlockchainOrder
import app.wallet.query.WalletRepository

suspend fun collectContacts(
    repository: WalletRepository,
    items: List<Any>
) {
    // Collects the blockchain flow with a SaveBlockchainOrder built from items.
    BrowserUi.runInScope(
        repository.blockchainFlow(),
        SaveBlockchainOrder(items)
    )
}
