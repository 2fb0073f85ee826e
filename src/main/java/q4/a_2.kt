package q4

/** kotlin.coroutines.intrinsics.CoroutineSingletons: the marker that a call suspended. */
object a_2 {
    @JvmField
    val COROUTINE_SUSPENDED: Any = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
}
