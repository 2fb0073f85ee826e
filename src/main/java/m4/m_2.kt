package m4

/** kotlin.collections.CollectionsKt (listOf, lastIndex). */
object m_2 {
    /** listOf(vararg). */
    @JvmStatic
    fun <T> g0(items: Array<out T>): List<T> = items.asList()

    /** lastIndex. */
    @JvmStatic
    fun f0(items: List<*>): Int = items.lastIndex
}
