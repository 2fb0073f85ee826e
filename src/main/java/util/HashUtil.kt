package util

/** String concatenation, data-class hashing and toString steps as the compiled code calls them. */
object HashUtil {
    /** The tail of Updater.set(compositeKeyHash, SetCompositeKeyHash), as A.n_2.t. */
    @JvmStatic
    fun t(remembered: Int, composer: androidx.compose.runtime.Composer, value: Int, block: Function2<*, *, Unit>) =
        A.n_2.t(remembered, composer, value, block)

    @JvmStatic
    fun concat(first: String?, second: String?): String = first + second

    /** One data-class hashing step: ([hash] plus the hash of [color]) times [factor]. */
    @JvmStatic
    fun combineHash(hash: Int, factor: Int, color: Long): Int = (hash + color.hashCode()) * factor

    /** Appends [a] to [d] to [builder]. */
    @JvmStatic
    fun appendAll(builder: StringBuilder, a: String?, b: String?, c: String?, d: String?): StringBuilder =
        builder.append(a).append(b).append(c).append(d)

    /** Appends [value] and the closing [end], and gives the text. */
    @JvmStatic
    fun appendAndClose(builder: StringBuilder, value: Any?, end: Char): String = builder.append(value).append(end).toString()

    /** Appends the colour [color] (as Color's toString) and [suffix]. */
    @JvmStatic
    fun appendColorWithSuffix(color: Long, suffix: String?, builder: StringBuilder): StringBuilder =
        builder.append(P0.w_2.j(color)).append(suffix)
}
