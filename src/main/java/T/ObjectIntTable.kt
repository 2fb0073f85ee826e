package T

/** androidx.collection's MutableObjectIntMap: [findKey] gives the slot of a key in [values], or -1. */
class ObjectIntTable(capacity: Int) {
    private val keys = ArrayList<Any?>(capacity)

    @JvmField
    var values = IntArray(capacity)

    fun put(value: Int, key: Any?) {
        val slot = findKey(key)
        if (slot >= 0) {
            values[slot] = value
            return
        }
        if (keys.size == values.size) values = values.copyOf(maxOf(keys.size * 2, 4))
        values[keys.size] = value
        keys.add(key)
    }

    fun findKey(key: Any?): Int = keys.indexOf(key)
}
