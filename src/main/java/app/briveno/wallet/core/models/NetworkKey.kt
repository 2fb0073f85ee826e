/*
 * Lists the selectable networks, each tied one-to-one to a Blockchain whose display name and icon
 * it reuses, and converts keys to and from raw strings.
 */
package app.briveno.wallet.core.models

/**
 * Network keys for the multi-address model. All network keys are selectable.
 */
enum class NetworkKey(val raw: String) {
    BITCOIN("bitcoin"),
    ETHEREUM("ethereum"),
    TON("ton"),
    BNB("bnb"),
    SOLANA("solana"),
    TRON("tron");

    val baseChain: Blockchain
        get() = when (this) {
            BITCOIN -> Blockchain.BITCOIN
            ETHEREUM -> Blockchain.ETHEREUM
            TON -> Blockchain.TON
            BNB -> Blockchain.BNB
            SOLANA -> Blockchain.SOLANA
            TRON -> Blockchain.TRON
        }

    val displayName: String get() = baseChain.displayName
    val iconResId: Int get() = baseChain.iconResId

    companion object {
        /**
         * This list holds every entry in declaration order.
         */
        val selectable: List<NetworkKey> = entries.toList()

        /**
         * first throws if no entry's raw string equals chain.rawValue.
         */
        fun fromChain(chain: Blockchain): NetworkKey = entries.first { it.raw == chain.rawValue }

        /**
         * An unknown raw string such as "doge" falls back to BITCOIN instead of failing.
         */
        fun fromRaw(raw: String): NetworkKey = entries.firstOrNull { it.raw == raw } ?: BITCOIN
    }
}
