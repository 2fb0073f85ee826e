/*
 * Fills a lazy grid from a list of category/NFT-list pairs. Each pair adds one full-width header
 * item followed by one cell per NFT, in list order.
 */
package app.wallet.ui

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.MutableState
import app.briveno.wallet.core.models.NFTCategory
import app.briveno.wallet.core.models.NFTItem

class NftGridBuilder(
    val categories: List<*>,
    val spacing: Long,
    val selected: Boolean,
    val filterState: MutableState<Any?>
) : Function1<LazyGridScope, Unit> {
    override fun invoke(p1: LazyGridScope) {
        for (entry in categories as List<Pair<NFTCategory, List<NFTItem>>>) {
            val category = entry.first
            val nfts = entry.second
            // Category header spans the whole row
            p1.item(span = { GridItemSpan(maxLineSpan) }) {
                nftCategoryItemContent(category, nfts, spacing, selected)
            }
            // NFT ids serve as item keys, so they must be unique across all categories. The lazy
            // grid rejects a key that is already used.
            p1.items(nfts, key = { it.id }) { nft ->
                nftGridItemContent(nft, spacing, filterState)
            }
        }
    }
}
