/*
 * Holds one derivation result: a private key with its chain code.
 */
package app.wallet.hd

data class DerivedKey(
    @JvmField val privateKey: ByteArray,  // 32 bytes
    @JvmField val chainCode: ByteArray,   // 32 bytes
)
