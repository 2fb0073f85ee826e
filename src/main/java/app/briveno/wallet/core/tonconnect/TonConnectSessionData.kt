/*
 * Stored record of one connection session: key pairs as hex, dApp details, the wallet and address
 * it serves, and a mutable last event ID.
 */
package app.briveno.wallet.core.tonconnect

data class TonConnectSessionData(
    val id: String,
    val walletPublicKeyHex: String,
    val walletSecretKeyHex: String,
    val dAppPublicKeyHex: String,
    val bridgeUrl: String,
    val dAppUrl: String,
    val dAppName: String,
    val dAppIconUrl: String,
    val walletId: String,
    val tonAddress: String,
    val publicKeyHex: String,
    val createdAt: Long = System.currentTimeMillis(),
    var lastEventId: Long = 0,
)
