package app.keystone

/**
 * A Keystone account as its connect flow holds it (the account QR read, Z0.HdKeyUr), under the
 * names KeystoneWalletCreator reads, in WalletService.createKeystoneWallet's order: the Ed25519
 * public key, the master fingerprint and the account's path.
 */
interface KeystoneAccount {
    val accountNumber: ByteArray
    val publicKeyBytes: String
    val fingerprintBytes: String
}
