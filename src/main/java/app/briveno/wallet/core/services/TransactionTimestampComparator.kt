/*
 * Sorts TON transactions newest first; items of any other type make compare throw
 * ClassCastException.
 */
package app.briveno.wallet.core.services

class TransactionTimestampComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int =
        compareValues(
            (b as TONAPIClient.TONTransaction).timestamp,
            (a as TONAPIClient.TONTransaction).timestamp
        )
}
