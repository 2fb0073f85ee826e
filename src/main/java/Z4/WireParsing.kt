package Z4

/** kotlin.ResultKt.throwOnFailure, as the compiled coroutines call it. */
object WireParsing {
    @JvmStatic
    fun throwIfFailure(result: Any?) = l_2.v0(result)
}
