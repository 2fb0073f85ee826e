/*
 * Pairs a blockchain with an optional Bitcoin address type; toString labels it Result.
 */
package app.wallet.hd

import app.briveno.wallet.core.models.Blockchain
import bitcoin.BitcoinAddressType

data class ChainAddressResult(
    val blockchain: Blockchain,
    val btcAddressType: BitcoinAddressType?
) {
    override fun toString(): String = "Result(blockchain=$blockchain, btcAddressType=$btcAddressType)"
}
