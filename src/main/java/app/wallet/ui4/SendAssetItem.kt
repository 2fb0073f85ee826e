/*
 * Holds one asset choice for sending: its chain, optional contract and image, display text and
 * balance.
 */
package app.wallet.ui4

import app.briveno.wallet.core.models.Blockchain

data class SendAssetItem(
    val chain: Blockchain,
    val contract: String?,
    val symbol: String,
    val name: String,
    val balance: Double,
    val imageUrl: String?,
    val isSubToken: Boolean,
)
