package m4

/** kotlin.collections.CollectionsKt (listOf, lastIndex). */
object m_2 {
    /** listOf(vararg). */
    @JvmStatic
    fun g0(items: Array<out Any?>): List<Any?> = items.asList()

    /** lastIndex. */
    @JvmStatic
    fun f0(items: List<*>): Int = items.lastIndex
}
