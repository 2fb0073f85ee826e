/*
 * Turns the selected KeystoneAccount and xpub held in Compose state into one
 * WalletService.createKeystoneWallet call, which KeystoneWalletSetup runs on the IO dispatcher.
 */
package app.wallet.ui4

import androidx.compose.runtime.MutableState
import app.briveno.wallet.core.services.WalletService
import app.keystone.KeystoneAccount

/**
 * Creates a Keystone wallet entry from the selected account data.
 * A blank name falls back to "Keystone".
 */
class KeystoneWalletCreator(
    private val service: WalletService,
    private val keystoneAccount: MutableState<KeystoneAccount?>,
    private val xpub: MutableState<String?>,
    private val walletName: MutableState<String>,
    private val derivationPath: MutableState<String>
) {
    suspend fun createWallet(): Any? {
        // A null account or xpub throws here through !!, which KeystoneWalletSetup catches and
        // shows as its error message.
        val account = keystoneAccount.value!!
        val xpubValue = xpub.value!!

        return service.createKeystoneWallet(
            account.accountNumber,
            xpubValue,
            account.publicKeyBytes,
            account.fingerprintBytes,
            if (walletName.value.isBlank()) "Keystone" else walletName.value,
            derivationPath.value
        )
    }
}
