package app.wallet.ui4

/** The ways to add a wallet that the wallet-add menu offers (ChoiceCallback kinds 6 to 9 and its default). */
enum class WalletSetupStep { PASSPHRASE, CREATE_NEW, IMPORT, KEYSTONE, WATCH_ONLY }
