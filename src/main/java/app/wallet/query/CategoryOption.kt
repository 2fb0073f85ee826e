package app.wallet.query

/** How the NFT gallery is sorted; [value] is what the settings store keeps. */
enum class CategoryOption(@JvmField val value: String) {
    BY_CATEGORY("byCategory"),
    BY_ACTIVITY("byActivity"),
}
