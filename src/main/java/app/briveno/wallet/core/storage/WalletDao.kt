/*
 * Declares suspend and Flow queries over the wallets table. They cover lookups by id, seed
 * fingerprint or address, parent-child and root listings, a count, inserts, updates and deletes.
 * An active-wallet marker is changed by deactivateAll and setActive and read by getActive and
 * observeActive.
 */
package app.briveno.wallet.core.storage

import app.briveno.wallet.core.models.WalletEntity
import kotlinx.coroutines.flow.Flow

/** Room DAO of the `wallets` table. */
interface WalletDao {
    suspend fun getById(id: String): WalletEntity?

    fun observeAll(): Flow<List<WalletEntity>>

    suspend fun getChildren(parentWalletId: String): List<WalletEntity>

    suspend fun update(wallet: WalletEntity)

    /** The root wallet with a mnemonic whose seed has this fingerprint. */
    suspend fun findByFingerprint(seedFingerprint: String): WalletEntity?

    suspend fun count(): Int

    suspend fun deactivateAll()

    fun observeActive(): Flow<WalletEntity?>

    suspend fun findByAddress(address: String): WalletEntity?

    suspend fun delete(wallet: WalletEntity)

    suspend fun getActive(): WalletEntity?

    suspend fun insert(wallet: WalletEntity)

    suspend fun deleteAll()

    suspend fun setActive(id: String)

    suspend fun getRootWallets(): List<WalletEntity>

    suspend fun getAllWallets(): List<WalletEntity>
}
