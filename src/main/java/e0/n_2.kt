package e0

/** The lazy lists' default contentType: no type for any index. */
object n_2 {
    @JvmField
    val d: (Int) -> Any? = { null }
}
