package bitcoin

/**
 * The Bitcoin address formats a wallet holds. An address is stored under "bitcoin_" + [key]
 * (WalletEntity.chainKey) and derived on m/[purpose]'/0'/0'/0/0.
 */
enum class BitcoinAddressType(val key: String, val title: String, val purpose: Int) {
    LEGACY("legacy", "Legacy (P2PKH)", 44),
    NESTED_SEGWIT("nestedSegwit", "Nested SegWit (P2SH-P2WPKH)", 49),
    NATIVE_SEGWIT("nativeSegwit", "Native SegWit (P2WPKH)", 84),
    TAPROOT("taproot", "Taproot (P2TR)", 86);

    /** The same as [key]. */
    val value: String get() = key
}
