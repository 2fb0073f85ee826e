/*
 * Sorts by descending timestamp because the arguments are swapped, e.g. 200 sorts before 100.
 */
package app.briveno.wallet.core.services

/** Orders TRON transactions newest first. */
class BalanceServiceFetchTronComparator : Comparator<TRONClient.TRONTransaction> {
    override fun compare(tx1: TRONClient.TRONTransaction, tx2: TRONClient.TRONTransaction): Int =
        compareValues(tx2.timestamp, tx1.timestamp)
}
