/*
 * Holds one shared empty list for callers that need an empty List.
 */
package m4

/** kotlin.collections.EmptyList. */
object t_2 {
    @JvmField
    val a: List<Any?> = emptyList()
}
