package z

import G0.WalletDatabaseCallback

/** Compose's LazyLayoutIntervalContent: its intervals are an interval list (a WalletDatabaseCallback of kind 4). */
interface IntervalContent {
    fun getIntervals(): WalletDatabaseCallback
}
