package app.wallet.ui4

/** The steps of the Keystone scan flow, in the order the back action walks them (WalletActions kind 3). */
enum class ScanMode { PIN, BIOMETRIC, INTRO, SCAN, SCANNED }
