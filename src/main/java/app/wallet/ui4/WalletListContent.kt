/*
 * Builds the rows of a lazy transaction list as a plain function over LazyListScope, so an
 * instance can be passed wherever list content is expected. It emits one keyed row per history
 * item, an optional load-more row, and a closing spacer of the given height.
 */
package app.wallet.ui4

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

class WalletListContent(
    private val items: List<TransactionHistoryItem>,
    private val showLoadMore: Boolean,
    private val highlighted: Boolean,
    private val onItemClick: (TransactionHistoryItem) -> Unit,
    private val onLoadMore: () -> Unit,
    private val spacing: Dp,
) : Function1<LazyListScope, Unit> {
  override fun invoke(scope: LazyListScope) {
    with(scope) {
      // Keys come from stableId, so rows keep their state across reorders. Lazy lists reject
      // duplicate keys, so every stableId must be unique.
      items(
        count = items.size,
        key = { items[it].stableId },
        itemContent = w0.o_2.lambda(TransactionListItemLambda(items, highlighted, onItemClick as (Any?) -> Any?)) as @androidx.compose.runtime.Composable androidx.compose.foundation.lazy.LazyItemScope.(Int) -> Unit,
      )
      if (showLoadMore) {
        // A fixed key marks the load-more row, so it must not equal any item's stableId.
        item(key = "load_more_sentinel") {
          WalletItemContent2(items, onLoadMore).invoke(this)
        }
      }
      item {
        Spacer(modifier = Modifier.height(spacing))
      }
    }
  }
}
