package wallet.tx

/** The output script a wallet spends from; the order matches BitcoinAddressType. */
enum class ScriptType { P2PKH, P2SH_P2WPKH, P2WPKH, TAPROOT }
