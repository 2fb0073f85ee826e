/*
 * An RLP list item that holds nested items in order.
 */
package ethereum.tx

data class ListItem(val items: List<RlpItem>) : RlpItem() {
    override fun toString(): String {
        return "List(items=$items)"
    }
}
