package l4

/** kotlin.Unit under its half name (`l4.Unit.a`). */
object Unit {
    @JvmField
    val a: kotlin.Unit = kotlin.Unit
}
