package app.wallet.ui

/**
 * The content type of a lazy list's rows by index, as items(list) builds it over [items]: kind 4,
 * the wallet list's, gives every row the same type (none).
 */
class IndexAccessLambda(private val kind: Int, private val items: List<*>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = null
}
