package coroutine.context

/** kotlinx.coroutines.DebugStringsKt. */
object A_2 {
    /** hexAddress. */
    @JvmStatic
    fun k(value: Any): String = Integer.toHexString(System.identityHashCode(value))
}
