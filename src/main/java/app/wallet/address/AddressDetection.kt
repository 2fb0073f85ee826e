/*
 * Classifies an address by the shape of its text alone, without any checksum check.
 * detectAddressChain trims the input and tries the patterns in a fixed order, returning a
 * DetectedAddress with the chain and, for Bitcoin, the address type. The order matters because the
 * base58 rules overlap.
 */
package app.wallet.address

import app.briveno.wallet.core.models.Blockchain
import bitcoin.BitcoinAddressType

/** The chain (and for Bitcoin the address type) that an address's format shows. */
class DetectedAddress(val chain: Blockchain, val bitcoinType: BitcoinAddressType? = null) {
    val blockchain get() = chain
}

private val base58 = Regex("[1-9A-HJ-NP-Za-km-z]+")

/** Null when the text has no known address format. */
fun detectAddressChain(raw: String): DetectedAddress? {
    val address = raw.trim()
    // First match wins. A 34-character base58 text starting with "T" is TRON. One starting with
    // "1" is Bitcoin legacy before Solana's 32..44 range is reached. A 40-character base58 text
    // falls through to Solana.
    return when {
        Regex("0x[0-9a-fA-F]{40}").matches(address) -> DetectedAddress(Blockchain.ETHEREUM)
        Regex("[EUk0]Q[A-Za-z0-9_\\-+/]{46}").matches(address) || Regex("-?[0-9]:[0-9a-fA-F]{64}").matches(address) ->
            DetectedAddress(Blockchain.TON)
        // The bc1 prefixes are checked by prefix only, with no length or character rule.
        address.startsWith("bc1q") -> DetectedAddress(Blockchain.BITCOIN, BitcoinAddressType.NATIVE_SEGWIT)
        address.startsWith("bc1p") -> DetectedAddress(Blockchain.BITCOIN, BitcoinAddressType.TAPROOT)
        address.length == 34 && address.startsWith("T") && base58.matches(address) -> DetectedAddress(Blockchain.TRON)
        address.length in 26..35 && address[0] in "13" && base58.matches(address) ->
            DetectedAddress(Blockchain.BITCOIN, if (address[0] == '1') BitcoinAddressType.LEGACY else BitcoinAddressType.NESTED_SEGWIT)
        address.length in 32..44 && base58.matches(address) -> DetectedAddress(Blockchain.SOLANA)
        else -> null
    }
}
