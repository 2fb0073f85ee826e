package app.briveno.wallet.core.security

/**
 * The kinds of secret that SecureItemStore keeps. Wallet items are stored under the wallet id,
 * the PIN items under "global".
 */
enum class KeyType {
    SEED_PHRASE,
    TON_SEED_PHRASE,
    PRIVATE_KEY,
    VANITY_TWEAK,
    PIN_HASH,
    PIN_LOCKOUT,
}
