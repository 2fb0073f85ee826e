/*
 * Returns a collection's size, or the given default for other iterables.
 */
package m4

/** kotlin.collections.CollectionsKt (collectionSizeOrDefault). */
object n_2 {
    @JvmStatic
    fun m0(items: Iterable<*>, default: Int): Int = if (items is Collection<*>) items.size else default
}
