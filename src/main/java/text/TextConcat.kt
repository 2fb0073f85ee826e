package text

/** Joins a prefix and a number as the screens show it ("#7"). */
object TextConcat {
    @JvmStatic
    fun concat(value: Int, prefix: String): String = prefix + value
}
