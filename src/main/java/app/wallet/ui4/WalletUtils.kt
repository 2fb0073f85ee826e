package app.wallet.ui4

import app.wallet.hd.DerivedKey

/** Key derivation for the TON Connect approvals. */
object WalletUtils {
    /**
     * The TON key at m/44'/607'/0' of the secret that the seed prompt hands over (the wallet's
     * mnemonic), derived as DeriveTonWalletContinuation does it.
     */
    fun deriveTonWalletFromUrl(mnemonic: String): DerivedKey =
        DeriveTonWalletContinuation(mnemonic, null).invokeSuspend(Unit) as DerivedKey
}
