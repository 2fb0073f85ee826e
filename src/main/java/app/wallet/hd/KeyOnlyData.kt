/*
 * Groups a private key with its public key and address.
 */
package app.wallet.hd

data class KeyOnlyData(
    val privateKey: ByteArray,
    val publicKey: ByteArray,
    val address: String,
)
