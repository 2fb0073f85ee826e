/*
 * Caches NFT lists in a Compose state map keyed by wallet ID and chain key, so composables that
 * read it recompose when entries change. fetchNFTs fills one entry and loads only the "ton" chain
 * key, through a TONAPIClient on the IO dispatcher. The read methods filter, sort and group the
 * cached list by category.
 */
package app.briveno.wallet.core.services

import app.briveno.wallet.core.models.Blockchain
import app.briveno.wallet.core.models.NFTCategory
import app.briveno.wallet.core.models.NFTItem
import app.briveno.wallet.core.models.WalletEntity
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Per-{wallet, chain} cache of NFT items + a load lifecycle flag. */
class NFTService {
    val nfts = mutableStateMapOf<String, List<NFTItem>>()

    var isLoading by mutableStateOf(false)
        private set
    var lastError by mutableStateOf<String?>(null)
        private set

    private val tonClient = TONAPIClient()

    /**
     * Joins the two parts with an underscore, e.g. wallet "w1" on "ton" gives "w1_ton".
     */
    private fun cacheKey(walletId: String, chainKey: String) = "${walletId}_$chainKey"

    suspend fun fetchNFTs(walletId: String, chainKey: String, address: String) {
        val key = cacheKey(walletId, chainKey)
        lastError = null
        // The loading flag is raised only when nothing is cached for this key, so a refresh keeps
        // showing the old items.
        if (nfts[key].isNullOrEmpty()) isLoading = true
        try {
            // Other chain keys fetch nothing and leave the cache entry as it was.
            when (chainKey) {
                "ton" -> {
                    val result = withContext(Dispatchers.IO) { tonClient.getNFTs(address) }
                    // Replaces the whole list for the key instead of merging.
                    nfts[key] = result
                }
            }
        } finally {
            // Runs even if the fetch throws, so the flag does not stay raised after an error.
            isLoading = false
        }
    }

    suspend fun fetchNFTs(wallet: WalletEntity, chainKey: String, address: String) = fetchNFTs(wallet.id, chainKey, address)

    /**
     * WalletEntity.chainKey(chain) must produce the same string fetchNFTs was given, or the lookup
     * misses; a missing entry yields an empty list.
     */
    fun nfts(walletID: String, chain: Blockchain): List<NFTItem> =
        nfts[cacheKey(walletID, WalletEntity.chainKey(chain))].orEmpty()

    /**
     * Drops hidden categories, then orders items with the highest index first.
     */
    fun nftsByActivity(walletID: String, chain: Blockchain, visibleCategories: Set<NFTCategory>): List<NFTItem> {
        return nfts(walletID, chain)
            .filter { it.category in visibleCategories }
            .sortedByDescending { it.index }
    }

    fun nftsByCategory(
        walletID: String,
        chain: Blockchain,
        visibleCategories: Set<NFTCategory>,
        categoryOrder: List<NFTCategory>
    ): List<Pair<NFTCategory, List<NFTItem>>> {
        val all = nfts(walletID, chain)
        if (all.isEmpty()) return emptyList()
        val filtered = all.filter { it.category in visibleCategories }
        val grouped = filtered.groupBy { it.category }
        // Output follows categoryOrder, not list order, and skips categories that are missing from
        // that order or have no visible items; e.g. order [A, B] with only B items yields [(B,
        // items)].
        return categoryOrder.mapNotNull { category ->
            val items = grouped[category]
            if (items.isNullOrEmpty()) null else category to items
        }
    }

    /**
     * Leaves isLoading and lastError unchanged.
     */
    fun clearAll() {
        nfts.clear()
    }
}
