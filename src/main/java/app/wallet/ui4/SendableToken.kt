package app.wallet.ui4

/**
 * contractAddress is null when the token has no contract. decimals sets the unit scale.
 */
data class SendableToken(
    val symbol: String,
    val name: String,
    val decimals: Int,
    val contractAddress: String?,
    val balance: Double,
    val imageUrl: String?
) {
    /** The name as the send sheet shows it. */
    val displayName: String get() = name
}
