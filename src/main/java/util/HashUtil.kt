package util

/** String concatenation as the compiled code calls it. */
object HashUtil {
    @JvmStatic
    fun concat(first: String?, second: String?): String = first + second
}
