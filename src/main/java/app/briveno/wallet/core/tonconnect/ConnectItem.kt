/*
 * A connect item is either a bare address request or a proof carrying a payload.
 */
package app.briveno.wallet.core.tonconnect

sealed class ConnectItem {
    data object TonAddr : ConnectItem()
    data class TonProof(val payload: String) : ConnectItem()
}
