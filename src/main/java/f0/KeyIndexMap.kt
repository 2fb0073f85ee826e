package f0

/** Compose's LazyLayoutKeyIndexMap: the index of an item key, or -1. */
interface KeyIndexMap {
    fun indexOf(key: Any?): Int
}
