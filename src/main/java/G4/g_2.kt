/*
 * Tells whether a char sequence is empty or holds only whitespace.
 */
package G4

/** kotlin.text.StringsKt (isBlank). */
object g_2 {
    @JvmStatic
    fun p0(text: CharSequence): Boolean = text.isBlank()
}
