/*
 * Tests a string prefix, ignoring case when ignoreCase is true; an empty prefix always matches.
 */
package G4

/** kotlin.text.StringsKt (startsWith). */
object n_2 {
    @JvmStatic
    fun a0(text: String, prefix: String, ignoreCase: Boolean): Boolean = text.startsWith(prefix, ignoreCase)
}
