package app.wallet.util

/** kotlin.ResultKt.throwOnFailure, as the compiled coroutines call it. */
object WireParsing {
    @JvmStatic
    fun throwIfFailure(result: Any?) = Z4.l_2.v0(result)
}
