/*
 * Fetches NFTs for one wallet address on the chain held in chainState, then clears the loading
 * flag.
 */
package app.wallet.ui

import androidx.compose.runtime.MutableState
import app.briveno.wallet.core.models.Blockchain
import app.briveno.wallet.core.models.WalletEntity
import app.briveno.wallet.core.services.NFTService

internal suspend fun fetchNftsTask(
    nftService: NFTService,
    wallet: WalletEntity,
    address: String,
    chainState: MutableState<Any?>,
    loadingState: MutableState<Any?>
) {
    nftService.fetchNFTs(wallet.id, WalletEntity.chainKey(chainState.value as Blockchain), address)
    // Runs only after fetchNFTs returns. If fetchNFTs throws, this line is skipped and the flag
    // stays true.
    loadingState.value = false
}
