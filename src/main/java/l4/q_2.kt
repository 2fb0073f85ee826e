package l4

/** kotlin.Unit, as the decompiled code names it (`l4.q_2.a`). */
object q_2 {
    @JvmField
    val a: kotlin.Unit = kotlin.Unit
}
