/*
 * Result of TxBuilder.selectUtxos: chosen coins, their sum, fee and change.
 */
package wallet.tx

import app.briveno.wallet.core.services.BitcoinClient.UTXO

data class SelectedUTXOs(
    val utxos: List<UTXO>,
    val totalInput: Long,
    val fee: Long,
    val change: Long
)
