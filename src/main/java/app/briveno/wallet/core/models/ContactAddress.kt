package app.briveno.wallet.core.models

/**
 * DTO for address entries stored as JSON inside ContactEntity.
 */
data class ContactAddress(
    val id: String,
    val network: String,       // NetworkKey raw values
    val address: String
) {
    /**
     * Recomputed from network on every access, not stored.
     */
    val networkKey: NetworkKey get() = NetworkKey.fromRaw(network)
}
