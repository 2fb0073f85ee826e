/*
 * Sorts TON transactions by timestamp, largest first, because compareValues gets b before a;
 * elements of any other type throw ClassCastException.
 */
package app.briveno.wallet.core.services

class TimestampDescendingComparator<T : Any?> :
    Comparator<T> {
    override fun compare(
        a: T,
        b: T
    ): Int {
        return compareValues(
            (b as TONAPIClient.TONTransaction).timestamp,
            (a as TONAPIClient.TONTransaction).timestamp
        )
    }
}
