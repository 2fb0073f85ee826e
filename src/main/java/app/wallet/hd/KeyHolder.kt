/*
 * Pairs a private key with its chain code; toString masks both.
 */
package app.wallet.hd

data class KeyHolder(
    val privateKey: ByteArray,
    val chainCode: ByteArray
) {
    override fun toString(): String =
        "DerivedKey(privateKey=***, chainCode=***)"
}
