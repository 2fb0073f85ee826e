package app.wallet.ui4

/** The choices of the add-wallet menu, in the order that its handlers dispatch on. */
enum class WalletSetupStep {
    PASSPHRASE,
    CREATE_NEW,
    IMPORT,
    KEYSTONE,
    WATCH_ONLY,
}
