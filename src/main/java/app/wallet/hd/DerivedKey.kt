package app.wallet.hd

/**
 * The generated equals and hashCode compare these arrays by reference, not by content.
 */
data class DerivedKey(
    val privateKey: ByteArray,  // 32 bytes
    val chainCode: ByteArray,   // 32 bytes
)
