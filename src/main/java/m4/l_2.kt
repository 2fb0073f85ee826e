package m4

/** kotlin.collections.CollectionsKt (joinToString, toSet). */
object l_2 {
    /** joinToString$default: bits 1, 2, 4 and 32 of [mask] leave separator, prefix, postfix and transform out. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun B0(items: Iterable<*>, separator: CharSequence?, prefix: CharSequence?, postfix: CharSequence?, transform: Function1<*, *>?, mask: Int): String =
        items.joinToString(
            separator = if (mask and 1 != 0) ", " else separator!!,
            prefix = if (mask and 2 != 0) "" else prefix!!,
            postfix = if (mask and 4 != 0) "" else postfix!!,
            transform = if (mask and 32 != 0) null else transform as ((Any?) -> CharSequence)?,
        )

    /** toSet. */
    @JvmStatic
    fun Q0(items: Iterable<*>): Set<Any?> = items.toSet()
}
