/*
 * Lists the NFT groupings with their stored raw strings, labels and icon names. fromRawValue
 * restores an entry from its raw string, and defaultOrder gives the listing sequence.
 */
package app.briveno.wallet.core.models

/**
 * 5 NFT categories: Anon Numbers, Usernames, Domains, Gifts, Other
 */
enum class NFTCategory(val rawValue: String) {
    ANONYMOUS_NUMBER("anonymousNumber"),
    USERNAME("username"),
    DOMAIN("domain"),
    GIFT("gift"),
    OTHER("other");

    /**
     * A true isDark selects the Russian label and false selects the English one. OTHER always
     * returns "NFT" whatever the flag.
     */
    fun displayName(isDark: Boolean): String = when (this) {
        ANONYMOUS_NUMBER -> if (isDark) "Анонимные номера" else "Anonymous Numbers"
        USERNAME -> if (isDark) "Юзернеймы" else "Usernames"
        DOMAIN -> if (isDark) "DNS домены" else "DNS Domains"
        GIFT -> if (isDark) "Подарки" else "Gifts"
        OTHER -> "NFT"
    }

    val iconName: String get() = when (this) {
        ANONYMOUS_NUMBER -> "phone"
        USERNAME -> "alternate_email"
        DOMAIN -> "language"
        GIFT -> "card_giftcard"
        OTHER -> "image"
    }

    companion object {
        /**
         * This matches declaration order, so it currently equals entries.
         */
        val defaultOrder: List<NFTCategory> = listOf(ANONYMOUS_NUMBER, USERNAME, DOMAIN, GIFT, OTHER)

        /**
         * Returns null for any string that is not an exact rawValue, for example "Gift".
         */
        fun fromRawValue(raw: String): NFTCategory? = entries.find { it.rawValue == raw }
    }
}
