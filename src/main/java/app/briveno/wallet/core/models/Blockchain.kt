/*
 * Defines each supported chain with the constants needed to derive keys and format amounts. These
 * are the BIP44 coin type, the curve, the base-unit decimals, the smaller number of decimals shown
 * in balances, and an icon. fromRawValue turns stored strings back into entries.
 */
package app.briveno.wallet.core.models

import app.briveno.wallet.R

/**
 * Blockchain enum — 6 supported blockchains
 */
enum class Blockchain(
    val rawValue: String,
    val ticker: String,
    val tokenName: String,
    val coinType: Int,  // BIP44 coin type
    val decimals: Int,
    val displayDecimals: Int,  // Decimals for balance display
    val usesSecp256k1: Boolean,  // true = secp256k1, false = Ed25519
    val iconResId: Int
) {
    BITCOIN(
        rawValue = "bitcoin",
        ticker = "BTC",
        tokenName = "Bitcoin",
        coinType = 0,
        decimals = 8,
        displayDecimals = 8,
        usesSecp256k1 = true,
        iconResId = R.drawable.bitcoin
    ),
    /**
     * Amounts use 18 base-unit decimals but show only 8. For example, 1.123456789012345678 ETH is
     * displayed to 8 places.
     */
    ETHEREUM(
        rawValue = "ethereum",
        ticker = "ETH",
        tokenName = "Ethereum",
        coinType = 60,
        decimals = 18,
        displayDecimals = 8,
        usesSecp256k1 = true,
        iconResId = R.drawable.ethereum
    ),
    /**
     * Shares coin type 60 with ETHEREUM, so coinType alone cannot tell the two entries apart.
     */
    BNB(
        rawValue = "bnb",
        ticker = "BNB",
        tokenName = "BNB Smart Chain",
        coinType = 60,  // BIP44: BNB uses Ethereum's coin type (same address format)
        decimals = 18,
        displayDecimals = 8,
        usesSecp256k1 = true,
        iconResId = R.drawable.bnb
    ),
    TRON(
        rawValue = "tron",
        ticker = "TRX",
        tokenName = "TRON",
        coinType = 195,
        decimals = 6,
        displayDecimals = 6,
        usesSecp256k1 = true,
        iconResId = R.drawable.tron
    ),
    /**
     * TON and SOLANA are the only entries with usesSecp256k1 = false, so usesEd25519 is true for
     * them alone.
     */
    TON(
        rawValue = "ton",
        ticker = "TON",
        tokenName = "TON",
        coinType = 607,
        decimals = 9,
        displayDecimals = 9,
        usesSecp256k1 = false,
        iconResId = R.drawable.ton
    ),
    SOLANA(
        rawValue = "solana",
        ticker = "SOL",
        tokenName = "Solana",
        coinType = 501,
        decimals = 9,
        displayDecimals = 9,
        usesSecp256k1 = false,
        iconResId = R.drawable.solana
    );

    /** Display name */
    val displayName: String get() = tokenName
    /** Uses Ed25519 instead of secp256k1 */
    val usesEd25519: Boolean get() = !usesSecp256k1

    companion object {
        /**
         * The match is exact and case-sensitive, so "Bitcoin" or an unknown string returns null.
         */
        fun fromRawValue(raw: String): Blockchain? = entries.find { it.rawValue == raw }
    }
}
