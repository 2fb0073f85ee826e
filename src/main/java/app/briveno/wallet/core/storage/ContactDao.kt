package app.briveno.wallet.core.storage

import app.briveno.wallet.core.models.ContactEntity
import kotlinx.coroutines.flow.Flow

/** Room DAO of the `contacts` table. */
interface ContactDao {
    suspend fun getAll(): List<ContactEntity>

    fun observeAll(): Flow<List<ContactEntity>>

    /** observeAll, as the contact screens call it. */
    fun observeContacts(): Flow<List<ContactEntity>> = observeAll()

    suspend fun insert(contact: ContactEntity)

    suspend fun update(contact: ContactEntity)

    suspend fun deleteById(id: String)
}
