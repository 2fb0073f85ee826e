package app.wallet.query

/** The auto-lock timeout; [value] is in seconds, which the settings store keeps. */
enum class RefreshInterval(@JvmField val value: Int) {
    ONE_MINUTE(60),
    FIVE_MINUTES(300),
    FIFTEEN_MINUTES(900),
    ONE_HOUR(3600),
    ;

    val seconds: Int
        get() = value
}
