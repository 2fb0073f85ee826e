package app.ui.state

import androidx.compose.foundation.lazy.LazyListState

/** The scroll state of an onboarding list (app.wallet.ui3.BitcoinAddressDeriver.itemList): a LazyListState. */
class ListState(@JvmField val lazy: LazyListState = LazyListState())
