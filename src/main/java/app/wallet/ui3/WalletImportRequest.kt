package app.wallet.ui3

/** A wallet to add from data the user gives, for AppViewModel.createWallet. */
sealed class WalletImportRequest {
    /** Watch-only: a name and the addresses to follow, each on the chain its format shows. */
    class WatchOnly(val name: String, val addresses: List<String>) : WalletImportRequest()
}
