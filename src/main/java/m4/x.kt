/*
 * Builds a map from an array of pairs; for a duplicate key, the later pair wins.
 */
package m4

/** kotlin.collections.MapsKt (mapOf). */
object x {
    @JvmStatic
    fun <K, V> g1(pairs: Array<out Pair<K, V>>): Map<K, V> = mapOf(*pairs)
}
