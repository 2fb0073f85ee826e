package y0

/** Compose's MutableVector: [content] holds the items, the first [size] of them in use. */
@Suppress("UNCHECKED_CAST")
class ItemVector(content: Array<out Any?>) {
    @JvmField
    var content: Array<Any?> = content as Array<Any?>

    @JvmField
    var size = 0

    fun add(element: Any?) {
        if (size == content.size) {
            content = content.copyOf(maxOf(size * 2, 16))
        }
        content[size++] = element
    }
}
