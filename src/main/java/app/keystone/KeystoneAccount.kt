package app.keystone

/** A Keystone account as its device exports it: the account's index, its Ed25519 public key and the device's master fingerprint. */
class KeystoneAccount(val accountNumber: Int, val publicKeyBytes: ByteArray, val fingerprintBytes: ByteArray)
