/*
 * Compares two TRON transactions by timestamp, with the operands swapped.
 */
package app.briveno.wallet.core.services

import D.BrowserUi

/**
 * Orders TRON transactions by timestamp, newest first.
 */
class TronTransactionTimestampComparator<T> : Comparator<Any?> {
    override fun compare(o: Any?, o1: Any?): Int {
        val rhs = (o as TRONClient.TRONTransaction).timestamp
        val lhs = (o1 as TRONClient.TRONTransaction).timestamp
        // Passing the second argument's timestamp first reverses the comparison, and any non-TRON
        // argument fails the casts above.
        return BrowserUi.compareNullable<Long>(lhs, rhs)
    }
}
