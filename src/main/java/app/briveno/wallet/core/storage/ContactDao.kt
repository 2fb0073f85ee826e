package app.briveno.wallet.core.storage

import app.briveno.wallet.core.models.ContactEntity
import kotlinx.coroutines.flow.Flow

/** Room DAO of the `contacts` table. */
interface ContactDao {
    suspend fun getAll(): List<ContactEntity>

    fun observeAll(): Flow<List<ContactEntity>>

    suspend fun insert(contact: ContactEntity)

    suspend fun update(contact: ContactEntity)

    suspend fun deleteById(id: String)
}
