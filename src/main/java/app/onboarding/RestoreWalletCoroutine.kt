/*
 * Creates or restores a wallet from a mnemonic and passcode through the view model's walletService
 * and returns the resulting WalletEntity. needsTon2FA selects createTONNativeWallet; otherwise
 * restoreFromMnemonic is called with an empty second argument. A blank name falls back to a fixed
 * default, which depends on the locale only in the second path.
 */
package app.onboarding

import app.briveno.wallet.core.models.WalletEntity
import app.ui.actions.AppViewModel

suspend fun restoreWalletCoroutine(
    needsTon2FA: Boolean,
    appViewModel: AppViewModel,
    mnemonic: String,
    walletName: String,
    passcode: String,
    isRuLocale: Boolean,
): WalletEntity {
    return if (needsTon2FA) {
        val tonName = if (walletName.isBlank()) "TON Wallet" else walletName
        appViewModel.walletService.createTONNativeWallet(mnemonic, tonName, passcode)
    } else {
        val name = if (walletName.isBlank()) {
            if (isRuLocale) "\u041E\u0441\u043D\u043E\u0432\u043D\u043E\u0439 \u043A\u043E\u0448\u0435\u043B\u0451\u043A" else "Main Wallet"
        } else {
            walletName
        }
        appViewModel.walletService.restoreFromMnemonic(mnemonic, "", name, passcode)
    }
}
