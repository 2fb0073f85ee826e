/*
 * Plain value holder for the parsed contents of a connection QR code.
 */
package app.briveno.wallet.core.tonconnect

data class TonConnectQrData(
    val version: Int,
    val clientId: String,
    val request: TonConnectRequest,
    val returnStrategy: String? = null,
)
