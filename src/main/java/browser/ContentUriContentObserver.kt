package browser

/** The click on a page card of the dApp pager: hands the page at [page] of [pages] to [onClick]. */
class ContentUriContentObserver(
    private val page: Int,
    private val pages: List<*>,
    private val onClick: (Any?) -> Any?,
) : () -> Unit {
    override fun invoke() {
        onClick(pages[page])
    }
}

/** The click on a dApp tile: hands [entry] to [onClick]; [kind] is 0 in the grid and 1 for a single tile. */
class ContentUriContentObserverProto(
    private val onClick: (Any?) -> Any?,
    private val entry: DAppEntry,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        onClick(entry)
    }
}
