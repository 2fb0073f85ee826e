/*
 * Adds the wallet section to a lazy list: a sticky header and one grid item per wallet when the
 * list is non-empty, then a spacer item in every case. Items are built from a copy of the list,
 * with a content type looked up by index.
 */
package app.wallet.ui4

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListScope
import app.briveno.wallet.core.models.WalletEntity
import app.wallet.ui.IndexAccessLambda
import app.wallet.ui.NftGridItemContent

class WalletListContent2(
    private val wallets: ArrayList<WalletEntity>,
    private val headerColor: Long,
    private val titleColor: Long,
    private val fontSize: Float
) : (LazyListScope) -> Unit {
    @OptIn(ExperimentalFoundationApi::class)
    override fun invoke(scope: LazyListScope) {
        if (wallets.isNotEmpty()) {
            scope.stickyHeader {
                StickyHeaderItem(headerColor, wallets, titleColor)
            }
            // toList takes a snapshot, so the item lambdas read a fixed list even if wallets
            // changes later.
            val items1 = wallets.toList()
            scope.items(
                count = items1.size,
                key = null,
                contentType = IndexAccessLambda(4, items1),
                itemContent = { index -> NftGridItemContent(items1, items1, titleColor, index) }
            )
        }
        // This spacer is added even when there are no wallets.
        scope.item {
            SpacerItem(fontSize, 0)
        }
    }
}
