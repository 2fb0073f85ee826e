package app.wallet.ui4

import app.briveno.wallet.core.services.WalletService

/**
 * A Keystone wallet from an exported account, as KeystoneWalletCreator asks for it: the TON
 * address is the account key's, the fingerprint is stored as hex. The account number and xpub
 * are what the device shows; the key already holds them.
 */
suspend fun WalletService.createKeystoneWallet(
    accountNumber: Int, xpub: String, publicKeyBytes: ByteArray, fingerprintBytes: ByteArray, name: String, path: String,
) = createKeystoneWallet(publicKeyBytes, D.BrowserUi.buildTonAddress(publicKeyBytes), com.google.crypto.tink.shaded.protobuf.o0.g0(fingerprintBytes), path, name)
