package strings

/** kotlin.text's dropLast(1), as the Java code calls it. */
object StringEdits {
    @JvmStatic
    fun dropLast(text: String): String = text.dropLast(1)
}
