package m4

/** kotlin.collections.MapsKt (mapOf). */
object x {
    @JvmStatic
    fun g1(pairs: Array<out Pair<Any?, Any?>>): Map<Any?, Any?> = mapOf(*pairs)
}
