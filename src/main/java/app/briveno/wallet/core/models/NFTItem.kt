/*
 * Models one NFT with its owner, collection and metadata fields, and derives a category and a
 * display label from them. The category is decided in priority order: known collection addresses
 * first, then the DNS name, then collection-name keywords, and otherwise OTHER.
 */
package app.briveno.wallet.core.models

import ton.wallet.TonTransactions

data class NFTItem(
    val address: String,
    val index: Int,
    val ownerAddress: String?,
    val collectionAddress: String?,
    val collectionName: String?,
    val name: String?,
    val description: String?,
    val imageURL: String?,
    val dns: String?,
    val isVerified: Boolean,
) {
    /**
     * The identity is the item address, so two items with the same address get the same id.
     */
    val id: String get() = address

    val category: NFTCategory
        get() {
            // A collection match wins even when a DNS name is also set.
            collectionAddress?.let { addr ->
                if (sameAddress(addr, ANONYMOUS_NUMBERS_COLLECTION)) return NFTCategory.ANONYMOUS_NUMBER
                if (sameAddress(addr, USERNAMES_COLLECTION)) return NFTCategory.USERNAME
            }
            val d = dns
            if (!d.isNullOrEmpty()) {
                // The suffix check ignores case, so "Alice.TON" becomes DOMAIN and "alice.t.me"
                // becomes USERNAME.
                return if (d.lowercase().endsWith(".ton")) NFTCategory.DOMAIN else NFTCategory.USERNAME
            }
            // The keywords are matched as substrings of the lowercased collection name.
            collectionName?.lowercase()?.let { name ->
                if (name.contains("gift") || name.contains("подар")) return NFTCategory.GIFT
            }
            return NFTCategory.OTHER
        }

    val displayName: String
        get() = when {
            // Empty strings count as missing, so an item with no DNS name and no name, at index 5,
            // is shown as "NFT #5".
            !dns.isNullOrEmpty() -> dns
            !name.isNullOrEmpty() -> name
            else -> "NFT #$index"
        }

    companion object {
        /** The API gives addresses in raw form, the constants are friendly: both are compared raw. */
        private fun sameAddress(a: String, b: String) = TonTransactions.toRawAddress(a) == TonTransactions.toRawAddress(b)

        private const val ANONYMOUS_NUMBERS_COLLECTION = "EQAOQdwdw8kGftJCSFgOErM1mBjYPe4DBPq8-AhF6vr9si5N"
        private const val USERNAMES_COLLECTION = "EQCA14o1-VWhS2efqoh_9M1b_A9DtKTuoqfmkn83AbJzwnPi"
    }
}
