package A

/** String concatenation as the compiled code calls it. */
object HashUtil {
    @JvmStatic
    fun concat(first: String?, second: String?, third: String?): String = first + second + third
}
