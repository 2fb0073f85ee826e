package app.wallet.ui3

/** What the contact sheets make of an address on the chosen network. */
enum class AddressValidity { EMPTY, VALID, MISMATCH, INVALID }
