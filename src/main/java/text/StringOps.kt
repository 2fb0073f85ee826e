/*
 * Replaces every occurrence of old with new in the given text.
 */
package text

object StringOps {
    fun replace(text: String, old: String, new: String): String = text.replace(old, new)
}
