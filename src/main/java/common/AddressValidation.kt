package common

import app.briveno.wallet.core.models.Blockchain
import app.codec.Base58Check
import app.wallet.ui4.decodeAddressToBytes
import ton.wallet.TonTransactions

/** What the send form makes of the recipient text on the chosen chain. */
enum class AddressStatus { EMPTY, VALID, INVALID }

/**
 * The local format check of an address on [chain]: Bitcoin mainnet P2PKH, P2SH and segwit
 * addresses with their checksums; 0x and 40 hex digits for Ethereum and BNB; a checked Base58
 * address of 21 bytes starting 0x41 for TRON; 32 Base58 bytes for Solana; a friendly (with its
 * CRC) or raw workchain:hash address for TON. Domain names are not addresses here.
 */
fun validateAddress(address: String, chain: Blockchain): AddressStatus {
    val text = address.trim()
    if (text.isEmpty()) return AddressStatus.EMPTY
    val valid = runCatching {
        when (chain) {
            Blockchain.BITCOIN -> decodeAddressToBytes(text).isNotEmpty()
            Blockchain.ETHEREUM, Blockchain.BNB -> Regex("0x[0-9a-fA-F]{40}").matches(text)
            Blockchain.TRON -> Base58Check.decodeChecked(text)?.let { it.size == 21 && it[0] == 0x41.toByte() } == true
            Blockchain.SOLANA -> Base58Check.decode(text)?.size == 32
            Blockchain.TON -> if (text.contains(':')) TonTransactions.parseRawAddress(text).second.size == 32
            else TonTransactions.parseFriendlyAddress(text).second.size == 32
        }
    }.getOrDefault(false)
    return if (valid) AddressStatus.VALID else AddressStatus.INVALID
}

/** The chain's name as the send sheet shows it. */
fun networkName(chain: Blockchain): String = chain.displayName
